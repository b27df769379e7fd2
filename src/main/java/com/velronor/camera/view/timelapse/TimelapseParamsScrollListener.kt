/*
 * Tracks which row of a horizontal params list spans the list's horizontal center. While
 * scrolling, it recolors every attached row as selected or unselected. When scrolling stops, it
 * reports the centered row's adapter position, together with the spacing value, to the
 * MultiTypeListener.
 */
package com.velronor.camera.view.timelapse

import androidx.core.view.iterator
import androidx.recyclerview.widget.RecyclerView
import appcore.MultiTypeListener

class TimelapseParamsScrollListener(
	private val spacing: Int,
	private val callback: MultiTypeListener
) : RecyclerView.OnScrollListener() {

	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			updateItemColors(recyclerView)
			// Stays -1 if no attached child spans the center, so no callback fires. If several
			// children span it, the last one iterated wins.
			var toUpdatePosition = -1
			val center = recyclerView.width / 2
			for (child in recyclerView) {
				val holder = recyclerView.getChildViewHolder(child) as TimelapseParamsHolder?
				holder?.let { item ->
					val left = child.x
					val right = child.x + child.width
					// Both edges are inclusive. With width 1080 the center is 540, so a child from
					// x 500 to 540 counts as centered.
					if (left <= center && right >= center) {
						toUpdatePosition = item.absoluteAdapterPosition
					}
				}
			}
			if (toUpdatePosition != -1) callback.onParamSelected(spacing, toUpdatePosition)
		}
	}

	override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
		updateItemColors(recyclerView)
	}

	private companion object {
		private fun updateItemColors(recyclerView: RecyclerView) {
			val center = recyclerView.width / 2
			for (child in recyclerView) {
				val holder = recyclerView.getChildViewHolder(child) as TimelapseParamsHolder?
				holder?.let { item ->
					val left = child.x
					val right = child.x + child.width
					val text = item.textView
					if (left <= center && right >= center) {
						text.setTextColor(item.selectedColor)
					} else {
						text.setTextColor(item.unselectedColor)
					}
				}
			}
		}
	}
}
