package com.velronor.moudle.camera.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Horizontal picker list whose selected item sits in the centre. The adapter set on it is wrapped
 * in an [AutoLocateAdapter] that adds a spacer at each end; scrolling snaps to the nearest item and
 * makes it the selected one.
 */
class LocateCenterHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** Item to scroll to once the list is first laid out. */
    @JvmField var selectedPosition = 0
    /** Inner position of the item in the centre. */
    @JvmField var selectPos = 0
    /** Set until the first layout has scrolled to [selectedPosition]. */
    @JvmField var pendingScroll = true
    lateinit var centerAdapter: AutoLocateAdapter
    lateinit var linearLayoutManager: LinearLayoutManager
    /** The wrapped adapter knows the item width once items are created. */
    val itemInfo: AutoLocateAdapter get() = centerAdapter
    /** Horizontal scroll offset of the strip, in pixels. */
    @JvmField var offset = 0

    fun setInitPos(position: Int) {
        selectedPosition = position
        selectPos = position
        offset = position * (if (::centerAdapter.isInitialized) centerAdapter.itemWidth else 0)
    }

    override fun setLayoutManager(layout: LayoutManager?) {
        super.setLayoutManager(layout)
        if (layout is LinearLayoutManager) linearLayoutManager = layout
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        if (adapter == null) {
            super.setAdapter(null)
            return
        }
        centerAdapter = AutoLocateAdapter(this, adapter, context, 3)
        super.setAdapter(centerAdapter)
        pendingScroll = true
        offset = selectedPosition * centerAdapter.itemWidth
    }

    /** After a layout, applies a pending scroll to [selectedPosition], clamped to the last item. */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (pendingScroll && ::centerAdapter.isInitialized && ::linearLayoutManager.isInitialized &&
            centerAdapter.itemWidth > 0) {
            if (selectedPosition >= centerAdapter.innerAdapter.itemCount) {
                selectedPosition = (centerAdapter.innerAdapter.itemCount - 1).coerceAtLeast(0)
            }
            linearLayoutManager.scrollToPositionWithOffset(0, -selectedPosition * centerAdapter.itemWidth)
            offset = selectedPosition * centerAdapter.itemWidth
            selectPos = selectedPosition
            pendingScroll = false
        }
    }

    /** Scrolls so the item at the inner position comes to the centre. */
    fun moveToPosition(position: Int) {
        if (!::centerAdapter.isInitialized) {
            setInitPos(position)
            return
        }
        val width = centerAdapter.itemWidth
        if (width <= 0) {
            setInitPos(position)
            pendingScroll = true
            return
        }
        smoothScrollBy((position - selectPos) * width, 0)
    }

    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        offset += dx
        if (!::centerAdapter.isInitialized) return
        val width = centerAdapter.itemWidth
        if (width <= 0) return
        val count = centerAdapter.innerAdapter.itemCount
        if (count == 0) return
        val position = (offset.toFloat() / width).roundToInt().coerceIn(0, count - 1)
        if (position != selectPos) {
            val previous = selectPos
            selectPos = position
            centerAdapter.notifyItemChanged(previous + 1)
            centerAdapter.notifyItemChanged(position + 1)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != SCROLL_STATE_IDLE || !::centerAdapter.isInitialized) return
        correctOffset()
    }

    /** Snaps the strip so the selected item sits exactly in the centre. */
    fun correctOffset() {
        val width = centerAdapter.itemWidth
        if (width <= 0) return
        val remainder = offset - selectPos * width
        if (remainder != 0) smoothScrollBy(-remainder, 0)
    }
}
