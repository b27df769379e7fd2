/*
 * Fades two edge masks over a horizontal list as it scrolls, using how far the first or last item
 * sticks out past the list's bounds. Left alpha is |x / width|, clamped to 0..1: an item 200 wide
 * at x = -50 gives 0.25. Right alpha is 1 minus the visible share of the last item: in a 1000-wide
 * list, a 200-wide item at x = 900 shows 100 px, so alpha is 0.5.
 */
package com.velronor.moment.solnenix

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class FirmwareUpgradeViewModel(val host: SolneNixStyleSelectionFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A missing adapter counts as empty, and an empty list leaves both masks untouched.
        val recyclerViewItemCount = recyclerView.adapter?.itemCount ?: 0
        if (recyclerViewItemCount > 0) {
            // The cast fails unless the list uses a LinearLayoutManager.
            val llm = recyclerView.layoutManager as LinearLayoutManager
            val firstPosition = llm.findFirstVisibleItemPosition()
            val lastPosition = llm.findLastVisibleItemPosition()
            if (firstPosition == 0) {
                // The left mask changes only while item 0 is visible; after that it keeps its last
                // alpha.
                llm.findViewByPosition(firstPosition)?.let {
                    if (it.x < it.width)
                        host.viewBinding.vTsssMaskLeft.alpha =
                            abs(it.x / it.width).coerceIn(
                                0f,
                                1f
                            )
                }
            }
            if (lastPosition == recyclerViewItemCount - 1) {
                llm.findViewByPosition(lastPosition)?.let {
                    if (recyclerView.width - it.x < it.width) {
                        host.viewBinding.vTsssMaskRight.alpha =
                            1.0f - abs((recyclerView.width - it.x) / it.width).coerceIn(
                                0f,
                                1f
                            )
                    }
                }
            } else {
                // While the last item is off screen, the right mask stays fully opaque.
                host.viewBinding.vTsssMaskRight.alpha = 1f
            }
        }
    }
}
