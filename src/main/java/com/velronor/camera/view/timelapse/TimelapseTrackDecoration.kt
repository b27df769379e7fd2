/*
 * Spaces and decorates the track cells. Every cell after the first gets a fixed left gap, and an
 * arrow is drawn centred in each gap beneath the cells. When viewState.l is true, a close icon is
 * drawn over the top-right corner of any cell the adapter reports as the selected end. The last
 * cell also gets a right gap half the icon's width.
 */
package com.velronor.camera.view.timelapse

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.compose.ui.input.pointer.o_2
import androidx.core.view.iterator
import androidx.recyclerview.widget.RecyclerView
import com.velronor.moudle.camera.R
import androidx.core.content.ContextCompat

internal class TimelapseTrackDecoration(
    context: Context,
    val viewState: o_2
) : RecyclerView.ItemDecoration() {
    /**
     * Width of the left gap before each cell after the first; it also positions the arrows.
     */
    private val startOffset = context.resources.getDimensionPixelSize(R.dimen.dp_26)
    private val dotSize = context.resources.getDimensionPixelSize(R.dimen.dp_10)
    private val arrowDrawable = ContextCompat.getDrawable(
        context,
        R.drawable.ic_arrow_right_target_16
    )
    /**
     * Serves as the close icon's full side length and, halved, as the last cell's right gap.
     */
    private val rightInset = context.resources.getDimensionPixelSize(R.dimen.dp_14)
    private val closeDrawable = ContextCompat.getDrawable(
        context,
        R.drawable.ic_timelapse_track_close_14
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With a single item, position 0 is also count - 1; the first branch wins, so that cell
        // gets no offset.
        when (position) {
            0 -> {
                outRect.set(0, 0, 0, 0)
            }

            count - 1 -> {
                outRect.set(startOffset, 0, rightInset / 2, 0)
            }

            else -> {
                outRect.set(startOffset, 0, 0, 0)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.iterator().forEach {
            val position = parent.getChildAdapterPosition(it)
            if (position != 0) {
                // The arrow is centred in the middle of the left gap, sized dotSize. Example:
                // child left 100 and startOffset 26 give leftEdge 87, so the arrow spans 82 to 92
                // when dotSize is 10.
                val leftEdge = it.left - startOffset / 2
                val center = it.top + it.height / 2
                val half = dotSize / 2
                arrowDrawable?.setBounds(
                    leftEdge - half,
                    center - half,
                    leftEdge + half,
                    center + half
                )
                arrowDrawable?.draw(c)
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // No close icon is drawn unless viewState.l is true.
        if (!viewState.l)
            return
        parent.iterator().forEach { view ->
            val position = parent.getChildAdapterPosition(view)
            // The cast throws if the list uses any other adapter.
            val adapter = parent.adapter as TimelapseTrackAdapter
            if (adapter.isSelectedEnd(position)) {
                // The icon is centred on the cell's top-right corner. Its right half reaches past
                // view.right, into the half-inset gap when the cell is the last one.
                val half = rightInset / 2
                closeDrawable?.setBounds(
                    view.right - half,
                    view.top - half,
                    view.right + half,
                    view.top + half
                )
                closeDrawable?.draw(c)
            }
        }
    }
}
