/*
 * Relays each inner item bind to the group adapter's current filterClickListener, or does nothing
 * if that listener is null. The holder must be a FilterItemViewHolder and the data a
 * RemoteFilterItem, or the casts throw.
 */
package com.velronor.camera.view.beauty

import androidx.recyclerview.widget.RecyclerView
import com.velronor.camera.bean.RemoteFilterItem
import com.velronor.camera.view.ItemBinder

class ItemClickForwarder(val groupAdapter: BeautyFilterGroupAdapter) : ItemBinder {

    override fun onBindItem(holder: RecyclerView.ViewHolder, data: Any?, i: Int) {
        val viewHolder = holder as FilterItemViewHolder
        val item = data as RemoteFilterItem
        groupAdapter.filterClickListener?.onBindItem(viewHolder, item, i)
    }
}
