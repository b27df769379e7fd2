package app.dispatch2

import android.content.Context
import android.os.Messenger
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.v_2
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
import app.drag.BottomSheetState
import app.helpers.AppHelpers
import app.hybrid.HybridAppInfo
import app.hybrid.HybridAppInfoStore
import app.hybrid.PushContext
import app.hybrid.PushSender
import app.logging.DiagLogger
import app.messages.ConnectionHolder
import logging.PreferencesUtils
import app.refresh.FinishLoadRunnable
import app.scan.ScanStartAction
import app.scan.ScanStopAction
import app.sheet.BottomSheetController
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
 * Library code the shrinker merged into TaskRunnable, moved here unchanged: play-services' WakeLock timeout (0),
 * a Messenger client holder removing its client (7), material BottomSheetBehavior's settling runnable (9, 26),
 * Xiaomi push runnables and its tiny-data client and notification-click activity (13, 14, 17, 18) and
 * ViewPager's end-of-scroll runnable (19). They read private library members under shrunk names, nothing in the
 * app creates these kinds, and the file stays out of the build.
 */
class TaskRunnableLibraryKinds(val mTarget: Any, val mType: Int) : Runnable {
    override fun run() {
        when (mType) {
            0-> {
                val wakeLock: WakeLockHolder = mTarget as WakeLockHolder
                synchronized(wakeLock.lock) {
                    // This is the timeout path. If forceRelease leaves the lock held, the count is
                    // set to 1 so a single release drops the last reference.
                    if (wakeLock.isHeld()) {
                        Log.e("WakeLock", "${wakeLock.tag} ** IS FORCE-RELEASED ON TIMEOUT **")
                        wakeLock.forceRelease()
                        if (wakeLock.isHeld()) {
                            wakeLock.refCount = 1
                            wakeLock.release()
                        }
                    }

                }
                return
            }


            7->{
                val connectionHolder: ConnectionHolder = mTarget as ConnectionHolder
                // The client is looked up by its messenger's binder.
                connectionHolder.owner.clients.remove((connectionHolder.client.messenger as Messenger).binder)
                return
            }

            9-> {
                val controller: BottomSheetController = mTarget as BottomSheetController
                // posted is cleared first so the controller can post again while this one runs.
                controller.posted = false
                val bottomSheetBehavior: BottomSheetBehavior<View?> =
                    controller.behavior as BottomSheetBehavior<View?>
                val dragState: BottomSheetState? = bottomSheetBehavior.M
                if (dragState != null && dragState.isSettling()) {
                    controller.settleTo(controller.targetState)
                } else if (bottomSheetBehavior.L == 2) {
                    bottomSheetBehavior.J(controller.targetState)
                }
            }

            13-> {
                val task: bj_2 = mTarget as bj_2
                task.run()
            }
            14-> {
                val bkT: bk_2 = mTarget as bk_2
                bkT.run()
            }
            17->{
                val client: v_2 = mTarget as v_2
                // Sends one queued item per run. When the queue is empty, the scheduled future is
                // cancelled without interrupting and cleared, so it stops firing.
                if ((client.l as ArrayList<*>).size != 0) {
                    val item: gk_2 = (client.l as ArrayList<gk_2>).removeAt(0)
                    val pushContext: PushContext = client.b as PushContext
                    val packageName: String = ((pushContext.context) as Context).packageName
                    val appId: String = ((HybridAppInfoStore.getInstance(pushContext.context as Context).info as HybridAppInfo)).appId
                    val iterator: Iterator<*> = az.a(Arrays.asList<gk_2>(item), packageName, appId, 30720).iterator()
                    while (iterator.hasNext()) {
                        val xmPushActionContainer: hf_2 = iterator.next() as hf_2
                        DiagLogger.debug("MiTinyDataClient Send item by PushServiceClient.sendMessage(XmActionNotification)." + item.d_4())
                        PushSender.getInstance(pushContext.context as Context).sendMessage(xmPushActionContainer, gg_2.Notification, true, null)
                    }
                } else {
                    val scheduledFuture: Future<*>? = client.o as ScheduledFuture<*>?
                    if (scheduledFuture != null) {
                        scheduledFuture.cancel(false)
                        client.o = null
                    }
                }
            }

            18->{
                DiagLogger.info("clicked activity finish by timeout.")
                (mTarget as NotificationClickedActivity).finish()
            }

            19-> {
                val viewPager: ViewPager = mTarget as ViewPager
                viewPager.setScrollState(0)
                viewPager.q()
            }


            26-> {
                val loadingState: BottomSheetState = mTarget as BottomSheetState
                loadingState.setState(0)
            }

        }
    }
}
