package merger

/** A template-merge shooting session; the camera screen only holds a reference. */
class MergerSession
