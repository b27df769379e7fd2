/*
 * Renders one text tab per category in state.remoteFilterCategoryList and colors the tab whose id
 * matches selectedId. Each row's click listener is built once per view holder and is given the
 * holder and this adapter, not a position, so it still applies after the holder is rebound to
 * another row. selectedId is a plain field, so changing it repaints nothing by itself; rows show
 * the new highlight only when they are bound again.
 */
package com.velronor.camera.view.beauty

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velronor.camera.view.CategoryItemBinder
import com.velronor.moudle.camera.R

/**
 * Category tab strip. Its row count follows state.remoteFilterCategoryList, the same list
 * BeautyFilterGroupAdapter uses for its pages.
 */
class BeautyFilterCategoryAdapter(val state: BeautyFilterViewState) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var filterAdapter: CategoryItemBinder? = null
    var selectedId: String? = null


    override fun getItemCount(): Int {
        return state.remoteFilterCategoryList.size
    }


    /**
     * The title comes from the category at i when one exists. The color is picked from the
     * selected or white resource on every bind, so a recycled row never keeps an old highlight.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val viewHolder = holder as CategoryViewHolder
        val entryList = state.remoteFilterCategoryList
        entryList.getOrNull(i)?.let { category ->
            viewHolder.nameView.text = category.title
        }
        // With nothing selected yet, the first category is highlighted
        val isSelected = selectedId == null && i == 0 || selectedId == entryList[i].id
        val textColor = if (isSelected) {
            viewHolder.itemView.resources.getColor(R.color.beauty_button_selected_color, null)
        } else {
            viewHolder.itemView.resources.getColor(R.color.color_white, null)
        }
        viewHolder.nameView.setTextColor(textColor)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val viewType = CategoryViewHolder.viewType
        return CategoryViewHolder(
            state, LayoutInflater.from(parent.context)
                .inflate(R.layout.item_beauty_filter_category, parent, false)
        ).apply { this.itemView.setOnClickListener(
            ClickDispatcher(
                1,
                this,
                this@BeautyFilterCategoryAdapter
            )
        ) }
    }
}
