/*
 * Builds and keeps the camera screen's bottom method-bar list. init finds the RecyclerView, adds
 * horizontal spacing and attaches a MethodBarAdapter that reads the controller's own mItems list.
 * updateItemsForPattern picks the item-type list for a PatternType and drops type 17 when the
 * config is mirrored. It rebuilds mItems with per-state icon tables only when the wanted types
 * differ. setItemState changes one item's state and refreshes only its row, while findItemView and
 * hasItem look items up by type.
 */
package com.velronor.camera.view

import android.animation.AnimatorSet
import android.app.Activity
import android.util.SparseIntArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.room.l0_2
import app.camera.methodbar.MethodBarAdapter
import app.camera.methodbar.MethodBarItem
import app.camera4.CameraConfig
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import androidx.lifecycle.LifecycleOwner

/**
 * 底部功能栏控制器。
 *
 * 按相机模式把需要显示的功能项映射为 RecyclerView item，并维护各项的状态。
 */
class MethodBarController(content: Activity, workState: CameraConfig, owner: LifecycleOwner?) {
    private val TAG = "CMethodBarController"


    /** 底部功能栏 RecyclerView，item 在控制器内集中构建。 */
    private val mMethodBarView: RecyclerView

    /** 动画集合。 */
    private var mAnimatorSet = AnimatorSet()

    /** 当前相机模式已展示的功能列表。 */
    private val mItems = ArrayList<MethodBarItem>()

    /** 底部功能栏适配器。 */
    private val mAdapter: MethodBarAdapter

    val adapter: MethodBarAdapter
        get() = mAdapter

    private var mCurrentState: Int = 0

    /**
     * Each type list is created on first read, so patterns that are never shown build none.
     */
    private val videoItemTypes by lazy(l0_2(3))
    private val panoramaItemTypes by lazy(l0_2(4))
    private val timeLapseItemTypes by lazy(l0_2(5))
    private val timeWarpItemTypes by lazy(l0_2(6))
    private val slowMotionItemTypes by lazy(l0_2(7))
    private val defaultItemTypes by lazy(l0_2(8))

    init {
        mMethodBarView = content.findViewById(R.id.rv_ac_method_bar)
        // Type 0 is the horizontal-linear spacing: with dp_10 of spacing, every item except the
        // first gets that left offset.
        mMethodBarView.addItemDecoration(
            SpacingItemDecoration(
                content.resources.getDimensionPixelSize(R.dimen.dp_10),
                0
            )
        )
        // The adapter is given mItems itself, so every change to that list has to be followed by a
        // notify call, as the methods below do.
        mAdapter = MethodBarAdapter(mItems, owner)
        mMethodBarView.adapter = mAdapter

        mAdapter.listener = MethodBarItemBinder(this)
    }


    @Suppress("UNCHECKED_CAST")
    fun updateItemsForPattern(patternType: PatternType, workState: CameraConfig) = with(workState) {
        var items = when(patternType) {
            PatternType.VIDEO, PatternType.PICTURE -> videoItemTypes
            PatternType.PANORAMA -> panoramaItemTypes
            PatternType.TIME_LAPSE -> timeLapseItemTypes
            PatternType.TIME_WARP -> timeWarpItemTypes
            PatternType.SLOW_MOTION -> slowMotionItemTypes
            else -> defaultItemTypes
        } as List<Int>
        // On a MutableList<Int>, remove(17) removes the element 17, not the item at index 17.
        if (mirrored) {
            items = items.toMutableList().apply { remove(17) }
        }
        val itemTypeList =  mItems.map { it.itemType }
        // Rebuilds only when a wanted type is missing or the counts differ; the same types in
        // another order leave the bar as it is, item states included.
        if (!itemTypeList.containsAll(items) || itemTypeList.size != items.size) {
            mItems.clear()
            mItems.addAll(items.map {
                // 键为 item 状态，值为该状态下的图标。
                val images = when(it) {
                        17 -> SparseIntArray().apply {
                            put(20481, R.drawable.ic_take_same_style_36dp)
                        }
                        18 -> SparseIntArray().apply {
                            put(20481, R.drawable.ic_zoom_36)
                            put(20483, R.drawable.ic_focus_36)
                        }
                        19 -> SparseIntArray().apply {
                            put(20481, R.drawable.ic_beauty_filter_off_36)
                            put(20483, R.drawable.ic_gopro_filter_on)
                            put(20482, R.drawable.ic_gopro_filter_off_highlight)
                            put(20484, R.drawable.ic_gopro_filter_on_highlight)
                            put(20485, R.drawable.ic_beauty_filter_disable_36)
                        }
                        20 -> SparseIntArray().apply {
                            put(20481, R.drawable.ic_beauty_face_off_36)
                            put(20483, R.drawable.ic_gopro_beauty_on)
                            put(20482, R.drawable.ic_gopro_beauty_off_highlight)
                            put(20484, R.drawable.ic_gopro_beauty_on_highlight)
                        }
                        21 -> SparseIntArray().apply {
                            put(20481, R.drawable.ic_gesture_off_36)
                            put(20483, R.drawable.ic_gopro_gesture_on)
                            put(20482, R.drawable.ic_gopro_gesture_off)
                            put(20484, R.drawable.ic_gopro_gesture_on_highlight)
                            put(20485, R.drawable.ic_gesture_disable_36)
                        }
                        22 -> SparseIntArray()
                        else -> SparseIntArray()
                    }.apply {
                        a4_2.n(TAG, "loadListByItemTypes: images = $this")
                    }
                    // The first state is keyAt(0), the lowest key since SparseIntArray keeps keys
                    // sorted; that is 20481 for each filled table above.
                    MethodBarItem(it, images.keyAt(0), images)


            })
            // The whole list is replaced, so a full refresh is used instead of per-row
            // notifications.
            mAdapter.notifyDataSetChanged()
        }

    }

    /** The method bar's list view. */
    val methodBarView: RecyclerView get() = mMethodBarView

    /** Rotation animation of the bar's icons (run by the camera screen on a device rotation). */
    var animatorSet: AnimatorSet
        get() = mAnimatorSet
        set(value) { mAnimatorSet = value }

    /** The rotation the bar's icons were last turned to. */
    var currentState: Int
        get() = mCurrentState
        set(value) {
            mCurrentState = value
        }

    fun updateMethodBarItemState(itemType: Int, state: Int) = setItemState(itemType, state)

    fun setItemState(itemType: Int, state: Int) {
        // An unknown itemType does nothing, and setting the state an item already has sends no
        // refresh.
        mItems.firstOrNull {it.itemType == itemType}?.also {item ->
            if (item.itemState != state) {
                item.itemState = state
                mItems.indexOf(item).let {
                    mAdapter.notifyItemChanged(it)
                }
            }
        }
    }

    fun findItemView(itemType: Int): View? {
        val position = mItems.indexOfFirst { it.itemType == itemType }
        // Returns null when the row for that position is not currently laid out, so callers have
        // to handle a missing view.
        val vh = mMethodBarView.findViewHolderForAdapterPosition(position)
        return vh?.itemView
    }

    fun hasItem(itemType: Int): Boolean {
        return mItems.firstOrNull{ it.itemType == itemType } != null
    }
}
