/*
 * Drives the camera's left-side method bar: it finds the bar's view in the activity, attaches a
 * CenteredMethodBarAdapter over a shared items list, and keeps that list in step with the caller.
 * rebuildItems replaces the list when the requested item types differ, giving each item a
 * state-to-icon table and a starting state. updateItemState later changes one item's state and
 * refreshes only that row. Both methods change items in place and then notify the adapter, so the
 * adapter redraws only after the list is already updated.
 */
package com.velronor.camera.view

import android.animation.AnimatorSet
import android.app.Activity
import android.util.SparseIntArray
import androidx.room.l0_2
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.activity.CameraItemClickListener
import com.velronor.moudle.camera.view.CameraLeftView
import app.camera.methodbar.CenteredMethodBarAdapter
import app.camera.methodbar.MethodBarItem
import androidx.lifecycle.LifecycleOwner

/**
 * The activity is used only to find the left view and the lifecycle owner only to build the
 * adapter; neither is kept as a field.
 */
class FocusState(content: Activity, lifecycleOwner: LifecycleOwner) {

  /**
   * Must stay above adapter, because the adapter's initializer reads leftView and Kotlin runs
   * property initializers in declaration order. If the layout lacks this id, the non-null type
   * makes construction throw.
   */
  val leftView: CameraLeftView = content.findViewById(R.id.ac_camera_left_view)
  /**
   * Passed to the adapter at construction; both methods below change this list in place, never
   * replacing it, and then notify the adapter.
   */
  val items = ArrayList<MethodBarItem>()
  /**
   * The adapter is attached to the recycler view while it is being built, before the init block
   * below gives it a listener.
   */
  val adapter =
    CenteredMethodBarAdapter(items, lifecycleOwner).also {
      leftView.recyclerView.adapter = it
    }
  var selectedIndex: Int = 0
  var animatorSet = AnimatorSet()
  var host: CameraItemClickListener? = null

  init {
    // Runs after adapter exists, since init blocks and property initializers run in source order.
    adapter.listener = PanelItemBinder(this)
  }

  val lazyValue9 = lazy(l0_2(9))
  val lazyValue10 = lazy(l0_2(10))
  val lazyValue11 = lazy(l0_2(11))
  val lazyValue12 = lazy(l0_2(12))
  val lazyValue13 = lazy(l0_2(13))

  /**
   * Only the first item of the given type is touched. If there is none, or its state already
   * equals newState, only the log line runs and nothing redraws. Example: types [1, 3, 5] and
   * updateItemState(3, 40962) set index 1 and call notifyItemChanged(1).
   */
  fun updateItemState(itemType: Int, newState: Int) {
    val item = items.firstOrNull { it.itemType == itemType }
    a4_2.n(TAG, "updateItemState: $itemType, ${item?.itemState} >> $newState")
    if (item != null && item.itemState != newState) {
      val i = items.indexOf(item)
      a4_2.n(TAG, "updateItemState: position = $i")
      item.itemState = newState
      adapter.notifyItemChanged(i)
    }
  }

  /**
   * Rebuilds only when some requested type is missing or the counts differ. The same types in
   * another order count as equal: current [1, 2, 3] with request [3, 2, 1] keeps the old order and
   * states and sends no notification. A rebuild resets every item to its table's lowest key.
   */
  fun rebuildItems(itemTypes: List<Int>) {
    with(items) {
      // Current types in display order, used only for the comparison below.
      val itemsList = ArrayList<Int>().apply {
        this@with.forEach { add(it.itemType) }
      }

      if (!itemsList.containsAll(itemTypes) || itemsList.size != itemTypes.size) {
        // New items are collected in a separate list and added in one step, so the adapter is
        // notified once.
        clear()
        with(ArrayList<MethodBarItem>(itemTypes.size)) {
          itemTypes.forEach { itemType ->
            // icon resources of the item, keyed by its state
            val descriptions = when (itemType) {
              // Types 1, 2 and 6 each hold 20481 and 20485, so a fresh item of these types starts
              // at 20481.
              1 -> SparseIntArray().apply {
                put(20481, R.drawable.ic_home_new_36)
                put(20485, R.drawable.ic_home_new_disable_36)
              }

              2 -> SparseIntArray().apply {
                put(20481, R.drawable.ic_settings_36)
                put(20485, R.drawable.ic_settings_disable_36)
              }

              3 -> SparseIntArray().apply {
                put(40961, R.drawable.ic_gopro_flash_off)
                put(40962, R.drawable.ic_gopro_flash_off_highlight)
                put(40963, R.drawable.ic_gopro_flash_off_disable)

                put(40967, R.drawable.ic_gopro_flash_auto)
                put(40968, R.drawable.ic_gopro_flash_auto_highlight)
                put(40969, R.drawable.ic_gopro_flash_auto_disable)

                put(40964, R.drawable.ic_gopro_flash_on)
                put(40965, R.drawable.ic_gopro_flash_on_highlight)
                put(40966, R.drawable.ic_gopro_flash_on_disable)

                put(40976, R.drawable.ic_gopro_flash_torch)
                put(40977, R.drawable.ic_gopro_flash_torch_highlight)
                put(40978, R.drawable.ic_gopro_flash_torch_disable)
              }

              // The clone group is put last but has the lowest key, 36865, so a fresh type-4 item
              // starts on the clone icon, not pano 120.
              4 -> SparseIntArray().apply {
                put(36868, R.drawable.ic_gopro_pano_120)
                put(36869, R.drawable.ic_gopro_pano_120_highlight)
                put(36870, R.drawable.ic_gopro_pano_120_disable)

                put(36871, R.drawable.ic_gopro_pano_180)
                put(36872, R.drawable.ic_gopro_pano_180_highlight)
                put(36873, R.drawable.ic_gopro_pano_180_disable)

                put(36880, R.drawable.ic_gopro_pano_240)
                put(36881, R.drawable.ic_gopro_pano_240_highlight)
                put(36882, R.drawable.ic_gopro_pano_240_disable)

                put(36883, R.drawable.ic_gopro_pano_360)
                put(36884, R.drawable.ic_gopro_pano_360_highlight)
                put(36885, R.drawable.ic_gopro_pano_360_disable)

                put(36886, R.drawable.ic_gopro_pano_3x3)
                put(36887, R.drawable.ic_gopro_pano_3x3_highlight)
                put(36888, R.drawable.ic_gopro_pano_3x3_disable)

                put(36865, R.drawable.ic_gopro_pano_clone)
                put(36866, R.drawable.ic_gopro_pano_clone_highlight)
                put(36867, R.drawable.ic_gopro_pano_clone_disable)
              }

              // 专业模式参数
              5 -> SparseIntArray().apply {
                // Keys are put out of order; the table sorts them, and 20481 is still the start
                // state.
                put(20481, R.drawable.ic_pro_mode_auto_36)
                put(20483, R.drawable.ic_pro_mode_m_36)
                put(20482, R.drawable.ic_gopro_mode_auto_highlight)
                put(20484, R.drawable.ic_gopro_mode_manual_highlight)
                put(20485, R.drawable.ic_pro_mode_auto_disable_36)
              }

              // 手势拍照
              6 -> SparseIntArray().apply {
                put(20481, R.drawable.ic_gesture_off_36)
                put(20485, R.drawable.ic_gesture_disable_36)
              }

              // 视频分辨率与帧率
              7 -> SparseIntArray().apply {
                put(28673, R.drawable.ic_720_24_36)
                put(28674, R.drawable.ic_720_25_36)
                put(28675, R.drawable.ic_720_30_36)
                put(28676, R.drawable.ic_720_60_36)
                put(28677, R.drawable.ic_720_120_36)
                put(28678, R.drawable.ic_720_240_36)

                put(28689, R.drawable.ic_1080_24_36)
                put(28690, R.drawable.ic_1080_25_36)
                put(28691, R.drawable.ic_1080_30_36)
                put(28692, R.drawable.ic_1080_60_36)
                put(28693, R.drawable.ic_1080_120_36)
                put(28694, R.drawable.ic_1080_240_36)

                put(28705, R.drawable.ic_4k_24_36)
                put(28706, R.drawable.ic_4k_25_36)
                put(28707, R.drawable.ic_4k_30_36)
                put(28708, R.drawable.ic_4k_60_36)

                put(57346, R.drawable.ic_720_24_36_disable)
                put(57348, R.drawable.ic_720_25_36_disable)
                put(57350, R.drawable.ic_720_30_36_disable)
                put(57352, R.drawable.ic_720_60_36_disable)
                put(57354, R.drawable.ic_720_120_36_disable)
                put(57356, R.drawable.ic_720_240_36_disable)

                put(57378, R.drawable.ic_1080_24_36_disable)
                put(57380, R.drawable.ic_1080_25_36_disable)
                put(57382, R.drawable.ic_1080_30_36_disable)
                put(57384, R.drawable.ic_1080_60_36_disable)
                put(57386, R.drawable.ic_1080_120_36_disable)
                put(57388, R.drawable.ic_1080_240_36_disable)

                put(57410, R.drawable.ic_4k_24_36_disable)
                put(57412, R.drawable.ic_4k_25_36_disable)
                put(57414, R.drawable.ic_4k_30_36_disable)
                put(57416, R.drawable.ic_4k_60_36_disable)

                // 28672 is below every other type-7 key, so a fresh type-7 item starts on this
                // highlight icon rather than a resolution icon; 57344 shows the same drawable.
                put(28672, R.drawable.ic_gopro_resolution_highlight)
                put(57344, R.drawable.ic_gopro_resolution_highlight)
              }

              8 -> SparseIntArray().apply {
                // 32769 is the lowest key here, so a fresh type-8 item starts on the plain
                // countdown icon.
                put(32769, R.drawable.ic_countdown_36)
                put(32770, R.drawable.ic_gopro_countdown_highlight)

                put(32775, R.drawable.ic_countdown_3s_36)
                put(32776, R.drawable.ic_gopro_countdown_3s_highlight)

                put(32784, R.drawable.ic_countdown_5s_36)
                put(32785, R.drawable.ic_gopro_countdown_5s_highlight)

                put(32787, R.drawable.ic_countdown_10s_36)
                put(32788, R.drawable.ic_gopro_countdown_10s_highlight)
              }

              9 -> SparseIntArray().apply {
                put(12289, R.drawable.ic_help_circle_border_36)
                put(12290, R.drawable.ic_gopro_help_highlight)
              }

              10 -> SparseIntArray().apply {
                // Lowest key 28929, so a fresh type-10 item starts on the 720 1x icon.
                put(28929, R.drawable.ic_timelapse_720_1x)
                put(28930, R.drawable.ic_timelapse_720_5x)
                put(28931, R.drawable.ic_timelapse_720_10x)
                put(28932, R.drawable.ic_timelapse_720_15x)
                put(28933, R.drawable.ic_timelapse_720_30x)

                put(28945, R.drawable.ic_timelapse_1080_1x)
                put(28946, R.drawable.ic_timelapse_1080_5x)
                put(28947, R.drawable.ic_timelapse_1080_10x)
                put(28948, R.drawable.ic_timelapse_1080_15x)
                put(28949, R.drawable.ic_timelapse_1080_30x)

                put(28977, R.drawable.ic_timelapse_4k_1x)
                put(28978, R.drawable.ic_timelapse_4k_5x)
                put(28979, R.drawable.ic_timelapse_4k_10x)
                put(28980, R.drawable.ic_timelapse_4k_15x)
                put(28981, R.drawable.ic_timelapse_4k_30x)
              }

              11 -> SparseIntArray().apply {
                put(20481, R.drawable.ic_back_white_24_round)
              }

              else -> SparseIntArray()
            }

            // SparseIntArray keeps its keys sorted, so keyAt(0) is the lowest state key, not the
            // key of the first put. For type 3 that is 40961, the flash-off state.
            add(MethodBarItem(itemType, descriptions.keyAt(0), descriptions))
          }

          // Adds the whole new list after the clear above, so items holds only the requested
          // types, in request order.
          items.addAll(this)

          // A full refresh, since every position may now hold a different item.
          adapter.notifyDataSetChanged()
        }
      }
    }
  }

  companion object {
    /**
     * Tag for both log lines in updateItemState.
     */
    private const val TAG = "MethodBarController"
  }
}
