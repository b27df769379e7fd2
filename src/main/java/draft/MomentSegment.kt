package draft

import gimbal.GimbalMotion

/** One shot of a segmented moment: its place, whether it is selected, and the gimbal move. */
class MomentSegment(
    var index: Int,
    var selected: Boolean,
    var motion: GimbalMotion,
) {
    /** Length of the shot in milliseconds; starts as the move's duration. */
    var duration: Float = motion.durationMs.toFloat()

    override fun toString(): String =
        "MomentSegment(index=$index, selected=$selected, duration=$duration)"
}
