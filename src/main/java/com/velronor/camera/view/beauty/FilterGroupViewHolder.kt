/*
 * Builds one category page. The inner RecyclerView gets a BeautyFilterAdapter over this holder's
 * items list and its own FilterListDecoration. The group adapter refills items in place, so the
 * inner adapter sees new contents without being replaced.
 */
package com.velronor.camera.view.beauty

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velronor.camera.bean.RemoteFilterItem
import com.velronor.moudle.camera.R

class FilterGroupViewHolder(
    state: BeautyFilterViewState,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    val items = ArrayList<RemoteFilterItem>()
    val filterAdapter = BeautyFilterAdapter(state, items)
    val itemDecoration = FilterListDecoration(itemView.context)

    init {
        itemView.findViewById<RecyclerView>(R.id.rv_item_filter_list).apply {
            adapter = filterAdapter
            addItemDecoration(itemDecoration)
        }
    }

    companion object {
        @JvmField
        val groupViewType = 0
    }
}
