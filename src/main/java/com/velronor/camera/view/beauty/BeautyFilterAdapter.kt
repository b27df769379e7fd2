/*
 * Binds remote filter items to list rows that show a title, a cover loaded through Glide, a
 * download state and a selection mark. Download and selection data are read from the shared
 * BeautyFilterViewState on every bind, so rebinding a row reflects that state's current values.
 */
package com.velronor.camera.view.beauty

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.velronor.camera.bean.RemoteFilterItem
import com.velronor.camera.view.ItemBinder
import com.velronor.moudle.camera.R

class BeautyFilterAdapter(
        val state: BeautyFilterViewState,
        val filterItemList: ArrayList<RemoteFilterItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var selectedFilterId: String? = null
    var itemListener: ItemBinder? = null

    override fun getItemCount() = filterItemList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FilterItemViewHolder(state, LayoutInflater.from(parent.context).inflate(R.layout.item_beauty_filter, parent, false)).apply {
            itemView.setOnClickListener {
                // The position is read when the click happens, and getOrNull yields a null item if
                // the row is no longer bound (position -1).
                val position = absoluteAdapterPosition
                this@BeautyFilterAdapter.itemListener?.onBindItem(this, filterItemList.getOrNull(position), position)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FilterItemViewHolder).run {
            val item = filterItemList[position]
            filterId = item.id
            nameText.text = item.title
            Glide.with(coverImage).load(item.cover).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(coverImage)
            // Items whose describe is "builtin" get a fixed state code and skip the progress
            // update.
            val isBuiltin = item.describe == "builtin"
            if (isBuiltin) {
                // built-in filters need no download
                updateDownloadState(16387)
            } else {
                val dInfo = state.downloadStateMap[item.id]
                // With no entry in downloadStateMap for this id, the row shows state 16385 and
                // progress 0.
                updateDownloadState(dInfo?.state ?: 16385)
                setDownloadProgress(dInfo?.progress ?: 0)
            }
            // Selection is compared against state.filterSelectionState.selectedId, so each rebind
            // follows that shared value.
            if (this@BeautyFilterAdapter.state.filterSelectionState.selectedId != filterItemList[position].id) {
                updateSelection(false)
            } else {
                updateSelection(true)
            }
        }
    }

}
