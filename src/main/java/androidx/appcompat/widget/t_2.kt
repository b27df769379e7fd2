package androidx.appcompat.widget

import android.content.Context
import android.os.Build
import android.util.Size
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import app.bluetooth2.BleScannerHolder
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.view.LocateCenterHorizontalView
import com.velronor.moudle.camera.view.RadioMenu.RadioMenu
import com.velronor.moudle.camera.view.SnappingRecyclerView
import com.velronor.settings.VelronorSettingsView
import com.calvetec.hohempro.baselib.utils.MediaFileUtils
import kotlinx.coroutines.launch
import logging.PreferencesUtils
import app.merger.MergerPlaybackFragment

class t_2(@JvmField val I: Any, @JvmField val l: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val target = this.I
        when (this.l) {
            // Library layout listeners (see t_2LibraryKinds): the libraries register their own; the app builds none.
            0, 1, 2, 3, 10, 11 -> throw IllegalStateException("t_2 kind " + this.l)

            4 -> {
                a4_2.n("CameraActivityKt", "onGlobalLayout: E")
                val activity = target as CameraActivityKt
                // Removed first so this setup runs only once, on the first layout that gives the
                // root view its size.
                activity.rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = activity.rootView.width
                val height = activity.rootView.height
                a4_2.n(
                    "CameraActivityKt",
                    "onGlobalLayout: rootSize = " + Size(width, height)
                )
                activity.updateLayoutForPreview()
                val z = BleScannerHolder.instance.isConnected()
                val isUserGuide = activity.getSensorHelper().getBoolean("KEY_IS_V3_TUTORIAL_FIRST_RUN", false)
                // With a device connected and the tutorial flag false, the guide icon check runs
                // inside lifecycleScope with true; otherwise it runs immediately with false.
                if (z && !isUserGuide) {
                    activity.lifecycleScope.launch {
                        activity.checkGuideIcon(true)
                    }
                } else {
                    activity.checkGuideIcon(false)
                }
                val lastGestureStatus =
                    PreferencesUtils.getBooleanPref(activity.mContext, activity.cameraTag, false)
                val cameraConfig = activity.cameraConfig
                a4_2.n(
                    "CameraActivityKt",
                    "onGlobalLayout: lastGestureStatus = $lastGestureStatus, nowGestureStatus = ${cameraConfig.locked}"
                )
                // The saved gesture preference decides the lock state. True restores gesture
                // detection and the gesture button; false unlocks and resets the recording state.
                if (lastGestureStatus) {
                    cameraConfig.locked = true
                    activity.bindPresenterView()
                    activity.openGestureDetection()
                    activity.updateGestureButton(activity.isPreviewShown())
                } else {
                    cameraConfig.locked = false
                    activity.resetRecordState()
                }
                a4_2.n("CameraActivityKt", "onGlobalLayout: X")
                return
            }

            5 -> {
                // The cast is the only action taken for this mode.
                target as LocateCenterHorizontalView
                return
            }

            6 -> {
                val centerView = target as LocateCenterHorizontalView
                // Repeats on each layout until the pending scroll is applied. The selection is
                // clamped to the last item, so 10 items with selectedPosition 12 becomes 9, and
                // the list is then offset by -9 × itemWidth from position 0.
                if (centerView.pendingScroll) {
                    if (centerView.selectedPosition >= centerView.centerAdapter.itemCount) {
                        centerView.selectedPosition = centerView.centerAdapter.itemCount - 1
                    }
                    centerView.linearLayoutManager.scrollToPositionWithOffset(
                        0,
                        -centerView.selectedPosition * centerView.itemInfo.itemWidth
                    )
                    centerView.pendingScroll = false
                }
                return
            }

            7 -> {
                (target as SnappingRecyclerView).viewTreeObserver.removeGlobalOnLayoutListener(this)
                return
            }

            8 -> {
                val mergerPlaybackFragment = target as MergerPlaybackFragment
                // Detaches first and records the bottom bar height and the view size before
                // calling layoutPlayer. layoutPlayer runs even when the fragment view is null, in
                // which case viewSize keeps its previous value.
                mergerPlaybackFragment.playbackView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                mergerPlaybackFragment.bottomBarHeight = mergerPlaybackFragment.bottomContainer!!.height
                val fragmentView = mergerPlaybackFragment.view
                if (fragmentView != null) {
                    val width = fragmentView.width
                    val height = fragmentView.height
                    mergerPlaybackFragment.screenSize = Size(width, height)
                }
                mergerPlaybackFragment.layoutPlayer()
                return
            }

            9 -> {
                val velronorSettingsView = target as VelronorSettingsView
                velronorSettingsView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val min = Math.min(velronorSettingsView.width, velronorSettingsView.height)
                // screenSize is set only once, to the smaller non-zero side; for example, 1080 ×
                // 2340 gives 1080.
                if (min > 0 && velronorSettingsView.screenSize == 0) {
                    velronorSettingsView.screenSize = min
                }
                MediaFileUtils.logDebug(
                    "VelronorSettingsView",
                    "onGlobalLayout: width = ${velronorSettingsView.width}, height = ${velronorSettingsView.height}, size = $min"
                )
                var sMALL_ADJUSTMENT_TYPES = VelronorSettingsView.SMALL_ADJUSTMENT_TYPES
                velronorSettingsView.updateLayoutParams()
                return
            }

            else -> {
                val radioMenu = target as RadioMenu
                radioMenu.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width2: Int
                // Orientation 1 is vertical, so the default item size is half the height;
                // horizontal uses half the width. The adapter is refreshed only when that size
                // changes.
                if (radioMenu.menuLayoutManager.orientation == 1) {
                    width2 = radioMenu.height / 2
                } else {
                    width2 = radioMenu.width / 2
                }
                if (width2 != radioMenu.defaultWidth) {
                    radioMenu.defaultWidth = width2
                    radioMenu.menuAdapter.notifyDataSetChanged()
                }
                return
            }
        }
    }
}
