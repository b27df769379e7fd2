/*
 * Holds one segment's index, duration, selection and completion flags, command and optional output
 * path.
 */
package app.progress

import moment.MomentCommand

data class SegmentedMomentBean(
    val videoIndex: Int,
    var segmentedDuration: Float = 5.0F,
    var isSelected: Boolean,
    var isComplete: Boolean = false,
    val momentCommand: MomentCommand,
    var segmentedVideoPath: String? = null,
)
