package merger

/** A running merge of recorded clips into a template; while one exists, capture taps are ignored. */
class MergerTask
