package draft

import java.util.LinkedList

/** The saved state of a segmented moment: its file name and its shots. */
class SegmentedMomentDraft {
    var fileName: String? = null
    var segments: MutableList<MomentSegment> = LinkedList()

    override fun toString(): String = "SegmentedMomentDraft(fileName=$fileName, segments=$segments)"
}
