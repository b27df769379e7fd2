package bridge

/** Link between the beginner-guide fragment and its host; [kind] tells which host it serves. */
class GuideBridge(@JvmField val kind: Int) {
    /** Set while the guide's gimbal-tick sequence runs (PatternTickRunnable action 2). */
    var guideRunning = false
}
