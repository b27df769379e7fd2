/*
 * Adds outer padding to the first and last rows of the params list so each can be scrolled to the
 * container's center. The row's width is taken as its title's text width plus textPadding, or 0
 * when the row is not a TextView.
 */
package com.velronor.camera.view.timelapse

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TimelapseParamsSpacingDecoration(
		private val items: ArrayList<TimelapseParamsItem>,
		private val containerWidth: Int,
		private val textPadding: Int
) : RecyclerView.ItemDecoration() {
	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val position = parent.getChildAdapterPosition(view)
		val item = items.getOrNull(position)
		val measureText = item?.title ?: ""
		val measuredWidth = (if (view is TextView) {
			view.paint.measureText(measureText) + textPadding
		} else {
			0
		}).toInt()

		val adapter = parent.adapter
		// Is -1 when no adapter is set, so no position can match the last-item branch.
		val itemCount = adapter?.itemCount ?: -1

		// Pad the first and last items so they can be centered in the container
		if (position == 0) {
			// Example: containerWidth 1080, measured width 200 and paddingLeft 0 give a left
			// offset of 440, so the item spans 440..640 around the center at 540. With a single
			// item, only this branch applies.
			outRect.left = (containerWidth - measuredWidth) / 2 - parent.paddingLeft
			outRect.right = 0
		} else if (itemCount == position + 1) {
			outRect.left = 0
			outRect.right = (containerWidth - measuredWidth) / 2 - parent.paddingRight
		} else {
			outRect.left = 0
			outRect.right = 0
		}
	}
}
