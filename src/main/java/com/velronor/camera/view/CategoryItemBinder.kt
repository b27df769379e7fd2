/*
 * Selects the bound category and scrolls both lists to it. It records the category id as selected
 * in the category adapter and refreshes the old and new rows, scrolls the category list to the
 * row, then scrolls the filter group list sideways by a pixel distance estimated from how many
 * materials each group holds, reading shared state from the controller.
 */
package com.velronor.camera.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velronor.camera.bean.RemoteFilterCategory
import com.velronor.camera.view.beauty.CategoryViewHolder
import com.velronor.moudle.camera.R

class CategoryItemBinder(val controller: BeautyPanelController) : ItemBinder {
    override fun onBindItem(holder: RecyclerView.ViewHolder, item: Any?, position: Int) {
        val categoryHolder = holder as CategoryViewHolder
        val category = item as RemoteFilterCategory?
        if (category != null) {
            val adapter = controller.filterCategoryAdapter
            val id = category.id
            val stateCategories = adapter.state.remoteFilterCategoryList
            // Read before selectedId is overwritten on the next line; with no earlier selection
            // row 0 is refreshed.
            val previousIndex = if (adapter.selectedId == null) 0 else stateCategories.indexOfFirst { it.id == adapter.selectedId }
            adapter.selectedId = id
            if (id != null) {
                val index = stateCategories.indexOfFirst { it.id == id }
                // Both rows are refreshed only when the new id is found in the list.
                if (index >= 0) {
                    adapter.notifyItemChanged(index)
                    adapter.notifyItemChanged(previousIndex)
                }
            }
            val view = controller.beautyFilterView
            view.categoryList.smoothScrollToPosition(position)
            val state = controller.beautyFilterViewState
            val recyclerView = view.filterGroupList
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            val dp1 = view.resources.getDimension(R.dimen.dp_1)
            // A group of n materials counts as n items of 46dp plus n+2 gaps of 16dp; for n = 3
            // that is 138 + 80 = 218dp, converted to pixels and truncated per group.
            val itemWidth = 46 * dp1
            val itemSpacing = 16 * dp1
            val allCategories = state.remoteFilterCategoryList
            // Horizontal distance to the selected category's group, estimated from the group widths
            val scrollOffset: Int
            if (allCategories.isEmpty()) {
                scrollOffset = 0
            } else if (firstVisible == -1) {
                var total = 0
                for (i in 0 until position) {
                    val count = allCategories[i].materials.size
                    total += (count * itemWidth + kotlin.math.max(0, count + 2) * itemSpacing).toInt()
                }
                scrollOffset = total
            } else if (position > firstVisible) {
                var total = 0
                for (i in firstVisible until position) {
                    val count = allCategories[i].materials.size
                    total += (count * itemWidth + kotlin.math.max(0, count + 2) * itemSpacing).toInt()
                }
                val firstViewLeft = recyclerView.findViewHolderForAdapterPosition(firstVisible)?.itemView?.left ?: 0
                scrollOffset = total + firstViewLeft
            } else {
                var total = 0
                for (i in position until firstVisible) {
                    val count = allCategories[i].materials.size
                    total -= (count * itemWidth + kotlin.math.max(0, count + 2) * itemSpacing).toInt()
                }
                val firstViewLeft = recyclerView.findViewHolderForAdapterPosition(firstVisible)?.itemView?.left ?: 0
                scrollOffset = total + firstViewLeft
            }
            allCategories.size
            val filterGroupList = recyclerView
            filterGroupList.smoothScrollBy(scrollOffset, 0)
        }
    }
}
