/*
 * Sets each RecyclerView item's offsets from one pixel spacing value, choosing the rule by
 * decorationType. The secondary constructors take the spacing from dimension resources or use
 * zero, and the two-column and video-segment constructors fix the type as well. getItemOffsets
 * resolves the item's adapter position and writes only the sides its type needs.
 */
package com.velronor.camera.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalsanor.gopro.R
import com.velronor.moudle.camera.moment.segmented.view.SegmentedProcessView

/**
 * RecyclerView 的间距装饰器，按装饰类型计算各项间距。
 *
 * @param spacing 间距值（像素）。
 * @param decorationType 装饰类型，决定布局计算方式。
 */
class SpacingItemDecoration(
    private val spacing: Int,
    private val decorationType: Int
) : RecyclerView.ItemDecoration() {

    companion object {
        // 第一项无间距，其余项设置左边距。
        private const val TYPE_HORIZONTAL_LINEAR = 0
        // 每项设置下边距。
        private const val TYPE_VERTICAL_LINEAR = 1
        // 两列网格：设置上边距，外侧为完整间距、内侧为一半。
        private const val TYPE_MIXED_GRID_TWO_COLUMN = 2
        // 每项设置右边距。
        private const val TYPE_HORIZONTAL_ITEM = 3
        // 除第一项外设置上边距。
        private const val TYPE_GRID_ITEM_TYPE = 4
        // 视图类型为 1 的项（第一项除外）设置上边距。
        private const val TYPE_SECTION_HEADER = 5
        // 仅设置下边距。
        private const val TYPE_GRID_MARGIN = 6
        // 视频片段布局：除第一项外设置左边距。
        private const val TYPE_VIDEO_SEGMENT = 7
    }

    /**
     * 按资源中的尺寸创建装饰器。
     */
    constructor(context: Context, decorationType: Int) : this(
        if (decorationType == TYPE_SECTION_HEADER) {
            context.resources.getDimensionPixelSize(com.velronor.moudle.photo.R.dimen.dp_8)
            context.resources.getDimensionPixelSize(com.velronor.moudle.photo.R.dimen.dp_24)
        } else {
            // Every type except the section header takes the dp_16 dimension of the R imported
            // here.
            context.resources.getDimensionPixelSize(R.dimen.dp_16)
        },
        decorationType
    )

    /**
     * 创建间距为 0 的装饰器。
     */
    constructor(decorationType: Int) : this(0, decorationType)

    /**
     * 以列表边距创建两列网格装饰器。
     */
    constructor(view: View) : this(
        view.resources.getDimensionPixelSize(R.dimen.mine_video_list_margin),
        TYPE_MIXED_GRID_TWO_COLUMN
    )

    /**
     * 创建视频片段装饰器。
     */
    constructor(view: SegmentedProcessView) : this(
        view.context.resources.getDimensionPixelSize(com.velronor.moudle.camera.R.dimen.dp_4),
        TYPE_VIDEO_SEGMENT
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: androidx.recyclerview.widget.RecyclerView,
        state: RecyclerView.State
    ) {
        when (decorationType) {
            // Uses outRect.set, so all four sides are written; any position other than 0,
            // including a view with no adapter position, gets the left spacing.
            TYPE_HORIZONTAL_LINEAR -> {
                // 水平线性布局：第一项无左边距。
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.set(0, 0, 0, 0)
                } else {
                    outRect.set(spacing, 0, 0, 0)
                }
            }

            TYPE_VERTICAL_LINEAR -> {
                // 垂直线性布局：每项设置下边距。
                super.getItemOffsets(outRect, view, parent, state)
                // Every item, the last included, gets the bottom spacing.
                outRect.bottom = spacing
            }

            TYPE_MIXED_GRID_TWO_COLUMN -> {
                // 两列网格布局。
                super.getItemOffsets(outRect, view, parent, state)
                val adapterPosition = parent.getChildAdapterPosition(view)
                outRect.top = spacing
                // Even positions are the left column. Example: spacing 20 gives an even item left
                // 20 and right 10, and an odd item left 10 and right 20, so the gap between
                // columns (10 + 10) equals each outer margin.
                if (adapterPosition % 2 == 0) {
                    outRect.left = spacing
                    outRect.right = spacing / 2
                } else {
                    outRect.left = spacing / 2
                    outRect.right = spacing
                }
            }

            TYPE_HORIZONTAL_ITEM -> {
                // 水平 Item 布局：每项设置右边距。
                super.getItemOffsets(outRect, view, parent, state)
                outRect.right = spacing
            }

            TYPE_GRID_ITEM_TYPE -> {
                // 除第一项外设置上边距。
                super.getItemOffsets(outRect, view, parent, state)
                // Position 0 keeps super's zero top, so spacing appears only between items.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = spacing
                }
            }

            TYPE_SECTION_HEADER -> {
                // 视图类型为 1 的项（第一项除外）设置上边距。
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val adapter = parent.adapter
                // Skips items with no adapter position or no adapter; the first item never gets
                // the top spacing even when its view type is 1.
                if (position != -1 && adapter != null
                    && adapter.getItemViewType(position) == 1
                    && position != 0
                ) {
                    outRect.top = spacing
                }
            }

            // Unlike the other branches, super is not called, so only bottom is written and the
            // other sides keep what the Rect already held.
            TYPE_GRID_MARGIN -> {
                // 仅设置下边距。
                outRect.bottom = spacing
            }

            else -> {
                // 视频片段等布局：除第一项外设置左边距。
                super.getItemOffsets(outRect, view, parent, state)
                // Reached by TYPE_VIDEO_SEGMENT and by any decorationType not listed above.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = spacing
                }
            }
        }
    }
}
