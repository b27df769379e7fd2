/*
 * Spaces the items of one inner filter list and draws a short divider line over it. The first item
 * gets twice the normal left gap, and every other item gets the normal gap. The line is drawn at a
 * fixed x in the list, not attached to any item, and only when the page is not at position 0.
 */
package com.velronor.camera.view.beauty

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velronor.moudle.camera.R

class FilterListDecoration(context: Context) : RecyclerView.ItemDecoration() {

    val dpUnit = context.resources.getDimension(R.dimen.dp_1)
    val itemOffset = dpUnit * 16
    /**
     * For example, if dp_1 resolves to 3 px, items are spaced 48 px apart, the first item starts
     * 96 px in, and the line is 132 px long.
     */
    val firstItemOffset = itemOffset * 2
    val lineLength = dpUnit * 44
    val linePaint: Paint

    /**
     * Stays -1 until the group adapter binds a page, and the line is drawn for -1 too.
     */
    var selectedPosition = -1


    init {
        linePaint = Paint().apply {
            this.style = Paint.Style.FILL
            this.strokeWidth = dpUnit
            this.color = context.resources.getColor(R.color.white_alpha_20, null)
        }
    }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == 0) {
            outRect.set(firstItemOffset.toInt(), 0, 0, 0)
        } else {
            outRect.set(itemOffset.toInt(), 0, 0, 0)
        }
    }


    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // Vertical separator at the start of every group except the first one
        if (selectedPosition != 0) {
            val startX = itemOffset
            val startY = parent.paddingTop + dpUnit
            val endY = startY + lineLength
            canvas.drawLine(startX, startY, startX, endY, linePaint)
        }
    }
}
