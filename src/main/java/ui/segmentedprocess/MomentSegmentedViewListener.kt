package ui.segmentedprocess

import app.progress.SegmentedProgressBean

/** Events of the segmented progress view: a segment switched to, or the centre button of a segment tapped. */
interface MomentSegmentedViewListener {
    fun onItemSwitched(index: Int)

    fun onStartProgressCenterClick(index: Int)

    /** A tapped segment switches to it. */
    fun onItemSelected(bean: SegmentedProgressBean, position: Int) = onItemSwitched(position)
}
