/*
 * Runs one of many unrelated UI, Bluetooth and video actions through a single Runnable: the
 * constructor fixes a target object and a type number, and run() casts the target to the class
 * that number expects and acts on it. Callers must pair each type with a target of the matching
 * class, since a mismatch only fails at run time with ClassCastException. Some branches schedule
 * further work on a view or handler (FaceView redraw, PlayerPostTask, FinishLoadRunnable). No
 * state is kept between runs apart from what the targets themselves hold.
 */
package app.dispatch2

import android.content.Context
import android.os.Messenger
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import anet.channel.util.ALog
import app.ble.connect.BleConnectManager
import app.ble.connect.PlayerPostTask
import app.ble.connect.ServiceBinder
import app.ble.search.BleSearchDialog
import app.bluetooth2.BleScannerHolder
import app.bluetooth2.Controller
import app.callbacks3.DataCallback
import app.choose.LongPressListener
import app.click.TimerActionTask
import app.control.Stoppable
import app.dialog2.PermissionDialog
import app.helpers.AppHelpers
import app.hybrid.HybridAppInfo
import app.hybrid.HybridAppInfoStore
import app.hybrid.PushContext
import app.hybrid.PushSender
import app.logging.DiagLogger
import logging.PreferencesUtils
import app.refresh.FinishLoadRunnable
import app.scan.ScanStartAction
import app.scan.ScanStopAction
import app.task.SessionHolder
import app.task.SimpleCallback
import app.util3.AppUtils
import app.videoeditor.cut.CutVideoTask
import com.jalsanor.gopro.R
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.velronor.moudle.camera.view.intelligencezoom.SmartHitchcockParentLandView
import com.velronor.moudle.camera.view.intelligencezoom.SmartHitchcockParentProView
import com.velronor.moudle.video.player.JCVideoPlayer
import com.velronor.moudle.video.player.JCVideoPlayerStandard
import com.calvetec.camera2.view.FaceView
import com.calvetec.hohempro.activity.videoeditor.ActivityChooseTemplate
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.xiaomi.mipush.sdk.NotificationClickedActivity
import com.xiaomi.push.bj_2
import com.xiaomi.push.bk_2
import com.xiaomi.push.gg_2
import com.xiaomi.push.gk_2
import com.xiaomi.push.hf_2
import com.xiaomi.push.service.az
import java.net.HttpCookie
import java.util.Arrays
import java.util.concurrent.Future
import java.util.concurrent.ScheduledFuture
import ui.gopro.GoproHomeFragment

/**
 * Runs one of several posted actions on [mTarget]; [mType] selects which one.
 */
class TaskRunnable (val mTarget: Any, val mType: Int) : Runnable {

    /**
     * Reads the holder's callback and calls onCanceled while holding its lock, so other code that
     * synchronizes on the same lock cannot replace the callback between the read and the call. A
     * null callback makes this a no-op.
     */
    private fun flushPending(){
        synchronized((mTarget as SessionHolder).lock){
            val h = (mTarget as SessionHolder).callback as SimpleCallback?
            if (h != null){
                (h as SimpleCallback).onCanceled()
            }
        }
    }

    override fun run() {
        // Any type number without its own branch, such as 7, 9, 13, 14, 17 to 19 or 26, falls to
        // the else branch, so its target must then be a SmartRefreshLayout or the cast throws.
        when(mType){
            1 -> {
                flushPending()
                return
            }

            2 -> {
                val listener: LongPressListener = mTarget as LongPressListener
                val event: MotionEvent? = listener.lastEvent
                // The long press fires only when an event is pending, and lastEvent is cleared
                // afterwards so that running this again does not repeat the press.
                if (event != null) {
                    listener.selected = true
                    (listener.owner).onLongPress(event)
                    listener.lastEvent = null
                }
                return
            }

            3-> {
                val originalDefaultScrollHandle: DefaultScrollHandle = mTarget as DefaultScrollHandle
                // INVISIBLE hides the handle but keeps its layout space, unlike GONE.
                originalDefaultScrollHandle.setVisibility(View.INVISIBLE)
                return
            }

            4-> {
                val mFaceView: FaceView = mTarget as FaceView
                mFaceView.postInvalidate()
                // The delay is integer division in milliseconds: a radius of 25 gives 40 ms, and 3
                // gives 333 ms.
                mFaceView.postDelayed(mFaceView.invalidator, (1000 / mFaceView.radius).toLong())
                return
            }

            5-> {
                // mTarget is not read here; the branch acts only on the static current manager, if
                // one is set.
                if (BleConnectManager.current != null) {
                    BleConnectManager.current.refresh()
                }
                return
            }

            6-> {
                val serviceBinder: ServiceBinder = mTarget as ServiceBinder
                var bleConnectManager: BleConnectManager = serviceBinder.manager
                // The progress for the current target is forced to 100 before the state is reset.
                bleConnectManager.setProgress(bleConnectManager.currentTarget(),100F)
                var bleConnectManager2: BleConnectManager = serviceBinder.manager
                // startTime is cleared after logging, so the elapsed time is logged at most once
                // per start.
                if (bleConnectManager2.startTime > 0) {
                    Log.i("BleConnectManager", "upgrade finished in " + (android.os.SystemClock.elapsedRealtime() - bleConnectManager2.startTime) + " ms")
                    bleConnectManager2.startTime = 0L
                }
                bleConnectManager2.resetState()
                // The static running flag is cleared before listeners are notified, so they see
                // the manager as idle.
                BleConnectManager.running = false

                bleConnectManager2.notifyStateChanged()

                if (BleConnectManager.current != null) {
                    // The follow-up task is posted on the manager's handler rather than run
                    // inline, and only while a current manager exists.
                    bleConnectManager2.handler.post(PlayerPostTask(bleConnectManager2,6))
                }

                return
            }

            8-> {
                val stoppable: Stoppable = mTarget as Stoppable
                stoppable.stop()
                return
            }
            10->{
                val ectoolart: ActivityChooseTemplate = mTarget as ActivityChooseTemplate
                // Makes the download button clickable again.
                ectoolart.downloadButton.isClickable = true
            }

            11-> {
                val scanStartAction: ScanStartAction = mTarget as ScanStartAction
                scanStartAction.controller.startScan()
            }

            12-> {
                val scanStopAction: ScanStopAction = mTarget as ScanStopAction
                scanStopAction.controller.stopScan()
            }
            15-> {
                val timerActionTask: TimerActionTask = mTarget as TimerActionTask
                (timerActionTask.target as ActivityCutVideo).refreshProgress()
                val activityCutVideo = timerActionTask.target as ActivityCutVideo
                if (activityCutVideo.player!!.isPlaying()) {
                    // Loops playback within the selection: with a selection of 2000 to 5000 ms and
                    // a position of 5100 ms, the player seeks back to 2000. Nothing happens while
                    // paused beyond the first progress refresh.
                    if (activityCutVideo.player!!.getCurrentPosition() > activityCutVideo.selectionEndMs) {
                        activityCutVideo.player!!.seekTo(activityCutVideo.selectionStartMs.toLong())
                    }
                    activityCutVideo.refreshProgress()
                }
            }

            16->{
                val cutTimeTask: CutVideoTask = mTarget as CutVideoTask
                cutTimeTask.activity.refreshProgress()
                val posStart: Int = cutTimeTask.activity.videoInfo.seekMs
                // The same seekMs value is used both as the seek position and as the horizontal
                // scroll offset.
                cutTimeTask.activity.seekTo(posStart,false)
                cutTimeTask.activity!!.scrollView.scrollTo(posStart,0)
            }
            20-> {
                val goHomeFragment: GoproHomeFragment = mTarget as GoproHomeFragment
                // Nothing happens unless the settings button exists; the flags are changed only in
                // that case.
                if (goHomeFragment.mSettingButton != null) {
                    goHomeFragment.isRemoteReady = true
                    goHomeFragment.isPendingConnect = false
                    goHomeFragment.mSettingButton.isPressed = false
                    val context: Context = goHomeFragment.requireContext()
                    // The stored flag (false when unset) picks the message: "close test server"
                    // when it is on, "open test server" when it is off. It is also handed to the
                    // Controller built with type 9.
                    val isTestEnv: Boolean =
                        PreferencesUtils.getBooleanPref(
                            context,
                            "KEY_ENABLE_TEST_ENV",
                            false
                        )
                    val showTipDialog: PermissionDialog = PermissionDialog.createWithMessage(
                        context,
                        if (isTestEnv) R.string.HH_Tips_CloseTestServer else R.string.HH_Tips_OpenTestServer
                    )
                    showTipDialog.listener = Controller(
                        context,
                        9,
                        isTestEnv
                    )
                    showTipDialog.show()
                }
            }

            21->{
                val sh: BleSearchDialog = mTarget as BleSearchDialog
                // The timeout acts only while no connection has succeeded. It then shows the failure
                // panel and cancels the scan.
                if (!sh.isSearchTask) {
                    sh.showFailPanel()
                    Log.w("PubDlgSearchBle", "connectDevice: showFailPanel 连接超时")
                    BleScannerHolder.instance.stopScan()
                }

            }
            22-> {
                val callback: DataCallback = mTarget as DataCallback
                // The callback is invoked with null as its item.
                callback.onItem(null)
            }
            23 -> {
                val taskProgress: TimerActionTask = mTarget as TimerActionTask
                val position: Int = (taskProgress.target as JCVideoPlayer).currentPositionWhenPlaying
                val duration: Int = (taskProgress.target as JCVideoPlayer).duration// 获得总时长
                // The divisor becomes 1 when the duration is 0; for example, 1500 of 6000 ms gives
                // 25.
                val percent: Int = position * 100 / (if (duration == 0) 1 else duration) // 计算当前百分比

                (taskProgress.target as JCVideoPlayer).w(percent, position, duration)
            }

            24-> {
                val taskDismiss: TimerActionTask = mTarget as TimerActionTask
                (taskDismiss.target as JCVideoPlayerStandard).i.setVisibility(View.INVISIBLE)
                (taskDismiss.target as JCVideoPlayerStandard).h.setVisibility(View.INVISIBLE)
                (taskDismiss.target as JCVideoPlayerStandard).b.setVisibility(View.INVISIBLE)
                // U is dismissed only when it is non-null, and K is shown unless o equals 3.
                if ((taskDismiss.target as JCVideoPlayerStandard).U != null) {
                    (taskDismiss.target as JCVideoPlayerStandard).U.dismiss()
                }
                if ((taskDismiss.target as JCVideoPlayerStandard).o != 3) {
                    (taskDismiss.target as JCVideoPlayerStandard).K.setVisibility(View.VISIBLE)
                }
            }

            25-> {
                val cookie: String = mTarget as String
                val appLogger = AppHelpers.appLogger
                // Nothing is stored when no app logger is set.
                if (appLogger != null) {
                    // HttpCookie.parse throws on a malformed header; that is caught and logged,
                    // and nothing further is stored.
                    try {
                        // store the first cookie whose name matches the monitored one
                        for (httpCookie in HttpCookie.parse(cookie)) {
                            if (httpCookie.name == appLogger.I as String?) {
                                appLogger.o = httpCookie.toString()
                                appLogger.b = httpCookie.domain
                                appLogger.a = cookie
                                appLogger.l()
                                // break stops at the first match, so later cookies with the same
                                // name are ignored.
                                break
                            }
                        }
                    } catch (e: Exception) {
                        ALog.e("anet.CookieManager", "cookieMonitorSave error.", null, e)
                    }
                }
            }

            27->{
                val b2: SmartHitchcockParentLandView = mTarget as SmartHitchcockParentLandView
                // Starts the guide animation on the landscape view; type 28 does the same for the
                // pro view.
                b2.guideAnimation.start()
            }

            28->{
                val proView: SmartHitchcockParentProView = mTarget as SmartHitchcockParentProView
                proView.guideAnimation.start()
            }

            else->{
                val smartRefreshLayout: SmartRefreshLayout = mTarget as SmartRefreshLayout
                // Loading is finished 2000 ms after this runs, posted on the layout.
                smartRefreshLayout.postDelayed(FinishLoadRunnable(smartRefreshLayout, 0, false), 2000)
            }
        }
    }
}
