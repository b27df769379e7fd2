/*
 * Groups segment beans with a name, moment text, audio type and audio path.
 */
package app.progress

data class SegmentedMomentDraft(
    var name: String?,
    var segmentedList: List<SegmentedMomentBean>,
    var moment: String,
    var audioType: Int,
    var audioPath: String?,
)
