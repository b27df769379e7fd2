package bridge

/** Link between the beginner-guide fragment and its host; [kind] tells which host it serves. */
class GuideBridge(@JvmField val kind: Int)
