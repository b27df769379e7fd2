package appcore

/** Value held by the shared MultiTypeListener instance (kind 0); no caller reads members of it. */
class SharedState
