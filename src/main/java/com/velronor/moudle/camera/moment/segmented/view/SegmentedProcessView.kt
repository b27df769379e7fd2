/*
 * A frame layout that shows recording segments in a RecyclerView and picks one of two segment
 * adapters from the display_mode XML attribute. Both adapters are built on the same msBeanList, so
 * callers change that list directly and then call refresh to redraw it. setPlaybackMode and
 * setSelectedIndex pass their state to the adapter, and onMeasure caps the view's height at a
 * fixed dimension.
 */
package com.velronor.moudle.camera.moment.segmented.view

import adapter.MomentSegmentedAdapter
import adapter.SegmentedAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.velronor.camera.view.SpacingItemDecoration
import com.velronor.moudle.camera.R
import java.util.LinkedList
import app.progress.SegmentedProgressBean
import ui.segmentedprocess.MomentSegmentedViewListener
import ui.segmentedprocess.SegmentedProcessAdapter

class SegmentedProcessView : FrameLayout {
    lateinit var rvItemListView: RecyclerView
    lateinit var segmentedProcessAdapter: SegmentedAdapter
    /**
     * The adapter gets this same list instance, so any edit shows on screen only after refresh is
     * called.
     */
    val msBeanList = LinkedList<SegmentedProgressBean>()
    var listener: MomentSegmentedViewListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SegmentedProcessView)
        val displayMode = ta.getInteger(R.styleable.SegmentedProcessView_display_mode, DEFAULT_DISPLAY_MODE)
        // The typed array must be recycled once the attribute has been read, and it is not used
        // after this.
        ta.recycle()

        inflate(context, R.layout.view_moment_segmented_progress, this)
        rvItemListView = findViewById(R.id.view_ms_rv_list)
        val spacingItemDecoration = SpacingItemDecoration(this@SegmentedProcessView)

        // If display_mode is 0 or missing, the first adapter is used with flag 0; any other value
        // selects the second adapter with flag 1.
        segmentedProcessAdapter = if (displayMode == DEFAULT_DISPLAY_MODE) {
            MomentSegmentedAdapter(msBeanList, SegmentedProcessAdapter(this@SegmentedProcessView, 0))
        } else {
            com.velronor.moment.solnenix.SegmentedAdapter(msBeanList, SegmentedProcessAdapter(this@SegmentedProcessView, 1))
        }
        rvItemListView.adapter = segmentedProcessAdapter
        rvItemListView.addItemDecoration(spacingItemDecoration)

        // Sample segments shown in the layout editor preview
        if (isInEditMode) {
            msBeanList.add(SegmentedProgressBean(2.4f, 0))
            msBeanList.add(SegmentedProgressBean(5.8f, 1))
            msBeanList.add(SegmentedProgressBean(2.4f, 2))
            msBeanList.add(SegmentedProgressBean(33.4f, 3))
            msBeanList.add(SegmentedProgressBean(2.4f, 4))
        }
    }

    fun setMomentSegmentedViewListener(listener: MomentSegmentedViewListener) {
        this.listener = listener
    }

    /**
     * Counts the backing list directly, so the count includes items that refresh has not yet
     * drawn.
     */
    fun getItemCount(): Int {
        return msBeanList.size
    }

    fun refresh() {
        segmentedProcessAdapter.notifyDataSetChanged()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec passes through unchanged, but the height is always AT_MOST 50dp, so the
        // view may be shorter but never taller, whatever height the parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(resources.getDimensionPixelSize(R.dimen.dimen_50dp), MeasureSpec.AT_MOST))
    }

    fun setPlaybackMode(isPlayback: Boolean) {
        segmentedProcessAdapter.showDivider = isPlayback
    }

    fun setSelectedIndex(index: Int) {
        // The adapter's selectedIndex setter is only called when the index actually changes.
        if (index != segmentedProcessAdapter.selectedIndex) {
            segmentedProcessAdapter.selectedIndex = index
        }
    }

    companion object {
        /**
         * This is used both as the attribute's default and as the value that selects the first
         * adapter.
         */
        const val DEFAULT_DISPLAY_MODE = 0
    }

}
