/*
 * Supplies one page per category, and each page holds an inner filter list built by
 * FilterGroupViewHolder. Binding copies the category's materials into the page's own items list,
 * which the inner adapter reads, and then notifies that adapter. One ItemClickForwarder is shared
 * by every page and reads filterClickListener only when an item is bound, so a listener assigned
 * after the pages exist still reaches all of them.
 */
package com.velronor.camera.view.beauty

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velronor.camera.view.FilterItemBinder
import com.velronor.moudle.camera.R

class BeautyFilterGroupAdapter(val state: BeautyFilterViewState) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var filterClickListener: FilterItemBinder? = null

    val itemClickForwarder = ItemClickForwarder(this)

    override fun getItemCount(): Int {
        return state.remoteFilterCategoryList.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val viewHolder = holder as FilterGroupViewHolder
        val entryList = state.remoteFilterCategoryList
        val newList = entryList[i].materials
        val items = viewHolder.items
        // Pages are recycled. The inner list is refilled only when it differs from this
        // category's materials, which skips the inner notify when the same page is rebound.
        if (items != newList) {
            items.clear()
            items.addAll(newList)
            // The page's own position goes to its decoration, which draws its separator for every
            // page except position 0.
            val position = viewHolder.absoluteAdapterPosition
            val filterListDecoration = viewHolder.itemDecoration
            filterListDecoration.selectedPosition = position
            viewHolder.filterAdapter.notifyDataSetChanged()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val viewType = FilterGroupViewHolder.groupViewType
        val viewHolder = FilterGroupViewHolder(
            state, LayoutInflater.from(parent.context)
                .inflate(R.layout.item_beauty_filter_group, parent, false)
        )
        // Wired once per holder here rather than on each bind.
        viewHolder.filterAdapter.itemListener = itemClickForwarder
        return viewHolder
    }
}
