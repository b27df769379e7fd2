/*
 * Filter panel with a filter-group list, a category list, a strength seek bar and a disable icon.
 * The icon and seek bar forward their events to ClickDispatcher and PlayerSeekListener, each given
 * this view, while callers reach filterGroupList, categoryList and filterListener directly.
 * refreshVisibleGroups copies the selected filter id from each on-screen group adapter's state
 * into that adapter and redraws it, and resetFilter pairs that with zeroing the seek bar.
 * setEnableFilter switches the icon tint and bar visibility between the enabled and disabled
 * looks.
 */
package com.velronor.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalsanor.gopro.activity.ClickDispatcher
import com.velronor.camera.view.beauty.FilterGroupViewHolder
import com.velronor.moudle.camera.R

class BeautyFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var filterListener: FilterListener? = null

    val filterGroupList: RecyclerView
    val categoryList: RecyclerView

    private val thresholdSeekBar: AppCompatSeekBar
    private val disableIcon: ImageView

    init {
        View.inflate(context, R.layout.beauty_filter_view, this)
        filterGroupList = findViewById(R.id.rv_bftv_filter_group)
        categoryList = findViewById(R.id.rv_bftv_category)
        thresholdSeekBar = findViewById(R.id.sb_bftv_threshold)
        disableIcon = findViewById(R.id.iv_bftv_disable)

        disableIcon.setOnClickListener(ClickDispatcher(this, 6))
        thresholdSeekBar.setOnSeekBarChangeListener(PlayerSeekListener(this, 0))

        // Spacing is four times dp_2, so a dp_2 of 3px gives 12px; only categoryList receives this
        // decoration.
        val recyclerWidth = context.resources.getDimensionPixelSize(R.dimen.dp_2) * 4

        val divideSpace = SpacingItemDecoration(
            recyclerWidth,
            0
        )
        context.resources.getColor(R.color.white_alpha_20, null)

        categoryList.addItemDecoration(divideSpace)

    }

    /**
     * Requires filterGroupList to use a LinearLayoutManager, otherwise the cast throws; only
     * groups currently laid out are touched.
     */
    fun refreshVisibleGroups() {
        val layoutManager = filterGroupList.layoutManager as LinearLayoutManager

        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // Both positions are NO_POSITION when nothing is laid out, which skips the loop entirely.
        if (firstVisible != RecyclerView.NO_POSITION &&
            lastVisible != RecyclerView.NO_POSITION &&
            firstVisible <= lastVisible
        ) {
            // Each visible holder is cast to FilterGroupViewHolder, so every row in
            // filterGroupList has to be that type.
            for (position in firstVisible..lastVisible) {
                val holder = filterGroupList.findViewHolderForAdapterPosition(position)
                        as FilterGroupViewHolder
                val adapter = holder.filterAdapter
                val newSelectedId = adapter.state.filterSelectionState.selectedId
                val oldSelectedId = adapter.selectedFilterId
                // The old index is read before selectedFilterId is overwritten below; with no
                // previous selection it falls back to row 0.
                val oldIndex =  oldSelectedId?.let { id ->
                    adapter.filterItemList.indexOfFirst { it.id == id }
                } ?: 0
                adapter.selectedFilterId = newSelectedId
                // Example: a previous id at row 2 and a new id at row 5 notify rows 5 and 2; a new
                // id missing from filterItemList skips both notifications.
                if (newSelectedId != null) {
                    val selectedIndex = adapter.filterItemList.indexOfFirst { it.id == newSelectedId }
                    if (selectedIndex >= 0){
                        adapter.notifyItemChanged(selectedIndex)
                        adapter.notifyItemChanged(oldIndex)
                    }
                }
                adapter.notifyDataSetChanged() // 强制刷新选中状态
            }
        }
    }

    fun setBeautyFilterViewListener(listener: FilterListener) {
        this.filterListener = listener
    }

    /**
     * The disabled look tints the disable icon with the selected colour and hides the strength
     * bar; enabling clears that tint and shows the bar again.
     */
    fun setEnableFilter(isEnable: Boolean) {
        if (isEnable) {
            disableIcon.clearColorFilter()
            thresholdSeekBar.visibility = View.VISIBLE
        } else {
            disableIcon.setColorFilter(
                context.resources.getColor(R.color.beauty_button_selected_color, null)
            )
            thresholdSeekBar.visibility = View.GONE
        }
    }

    /** Shows the cleared selection: strength back to 0 and the visible groups redrawn. */
    fun resetFilter() {
        setFilterProgress(0)
        refreshVisibleGroups()
    }

    /**
     * Moves only the seek bar; filterListener is not called from here.
     */
    fun setFilterProgress(progress: Int) {
        thresholdSeekBar.progress = progress
    }
}
