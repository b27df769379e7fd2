/*
 * Runs one of many periodic jobs on a java.util.Timer thread, choosing the job from actionType and
 * casting the shared target to the object that job drives. The Timer calls run() on each tick, and
 * run() dispatches to a private handler. Each handler reads or advances counters stored on its
 * target, such as elapsed time, record time or retry counts. It then either hands work to a UI
 * handler or runnable, sends BLE commands through BleScannerHolder.instance, prunes a device map,
 * or drives scanning and reconnection through DeviceReConnectManager. Several handlers lock on the
 * target or its class, so a tick cannot interleave with other code that holds the same monitor.
 */
package app.click

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanSettings
import android.content.IntentFilter
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.lifecycle.lifecycleScope
import app.ble.connect.DiscoveryReceiver
import app.ble.connect.ListenerRegistry
import app.bluetooth.BleScanner
import app.bluetooth2.BleScannerHolder
import app.bluetooth2.BleServerManager
import app.bluetooth2.BleSessionState
import app.bluetooth2.GimbalState
import app.callback.DeviceReConnectManager
import app.callbacks.TaskRunnable
import app.camera.Logger2
import app.camera.state.PickerState
import app.media4.CommandCache
import androidx.core.math.MathUtils
import app.util.AppHelper
import app.util3.AppUtils
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.HitchcockController
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.activity.CameraCallbackHandler2
import com.velronor.moudle.camera.bean.SmartInceptionStageInfo
import com.velronor.moudle.camera.view.StatusLayout
import com.velronor.moudle.camera.view.TimeShowBar
import com.velronor.moudle.video.player.JCVideoPlayer
import com.velronor.moudle.video.player.JCVideoPlayerStandard
import com.velronor.pro.activity.SplashProActivity
import com.velronor.remote.remoteactivity.GoproSpeedFragment
import com.velronor.remote.remoteactivity.SpeedFragment
import com.velronor.remote.widget.timelapse.MotionLapsePreviewView
import com.calvetec.app.activity.VelronorSettingsActivity
import com.calvetec.app.main.refresh.VelronorClassicFooter
import com.calvetec.app.main.refresh.SloganClassicHeader
import com.calvetec.bean.BleBaseDevice
import com.calvetec.bean.BleConnectStatus
import com.calvetec.hohempro.activity.SplashActivity
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo
import com.calvetec.hohempro.baselib.utils.TimeUtils
import com.calvetec.hohempro.view.ActionRunnable
import com.calvetec.hohempro.view.PubBootVideoRelayout
import hex.HexUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.PlatformAdapter
import logging.PreferencesUtils
import ota.util.BleDeviceUtil
import ota.util.OtaLog
import java.util.Timer
import java.util.TimerTask
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import androidx.recyclerview.widget.o_2

/**
 * 统一的 Timer 任务类，用于执行各种定时操作
 *
 * 多实例设计说明：
 * - 这是一个 TimerTask 子类，设计为多个实例同时存在
 * - 通过构造参数区分不同的操作类型（actionType）
 * - target 参数：不同操作需要不同类型的目标对象，使用 Any? 类型
 */
class TimerActionTask(
    val target: Any?,
    val actionType: Int
) : TimerTask() {

    /**
     * Called by the Timer on its own background thread at each scheduled tick. The target must be
     * of the type the chosen branch casts to, or the cast throws ClassCastException inside the
     * timer thread.
     */
    override fun run() {
        // Codes 0 to 19 each select one handler. Any other value, negative ones included, falls
        // through to handleInceptionRecord, so an unknown code is never rejected.
        when (actionType) {
            0 -> sendSettingsQuery()
            1 -> tickHitchcock()
            2 -> updateData()
            3 -> updateTimeShowBar()
            4 -> notifyCameraStatus()
            5 -> notifyPlayerStatus()
            6 -> displayFooterIcon()
            7 -> displayHeaderIcon()
            8 -> pubBootVideoDelay()
            9 -> waitingCmd()
            10 -> updateTimeLapsePreview()
            11 -> processNextScan()
            12 -> retainConnectedDevices()
            13 -> runFFMPEG()
            14 -> cutActivityNext()
            15 -> reconnectTask()
            16 -> jcvideoRecAlive()
            17 -> jcvideoRecAliveCtrl()
            18 -> sendCachedBytes()
            19 -> splashDelay()
            else -> handleInceptionRecord()
        }
    }

    // ==================== 各类型处理方法 ====================

    private fun splashDelay() {
        // Decrements the retry counter held on the splash activity and hands the new value to its
        // message handler, which processes it on its own thread. For example, retryCount 3 becomes
        // 2 and a message with obj 2 is queued.
        val activity = target as SplashProActivity
        activity.retryCount--
        val message = activity.messageHandler.obtainMessage()
        message.obj = activity.retryCount
        activity.messageHandler.sendMessage(message)
    }

    /**
     * Holds the CommandCache class lock while reading, so other code that locks the same class
     * cannot swap the cached bytes between the null check and the send.
     */
    private fun sendCachedBytes() = synchronized(CommandCache::class.java) {
        val data = (target as CommandCache).cachedBytes as ByteArray?
        if (data != null) {
            BleScannerHolder.instance.sendMessage(data)
        }
    }

    private fun waitingCmd() {
        val videoRelayout = target as PubBootVideoRelayout
        val stateByRelayout = videoRelayout.state
        // The counter climbs only while it is 10 or less, so it stops at 11 and progress messages
        // stop with it. For example, state 10 becomes 11 and one last MSG_PROGRESS carries 11.
        if (stateByRelayout <= 10) {
            videoRelayout.state = stateByRelayout + 1
            val progressMsg = videoRelayout.handler.obtainMessage()
            progressMsg.obj = videoRelayout.state
            progressMsg.what = videoRelayout.MSG_PROGRESS
            videoRelayout.handler.sendMessage(progressMsg)
        }
        // Sent on every tick regardless of the counter, so the seek request repeats for as long as
        // the task stays scheduled.
        videoRelayout.handler.sendEmptyMessage(videoRelayout.MSG_START_SEEK)
    }

    /**
     * Locks on the HitchcockController class, so a tick cannot overlap other code that locks the
     * same class while elapsed is advanced or stop() is called.
     */
    private fun tickHitchcock() = synchronized(HitchcockController::class.java) {
        val controller = target as HitchcockController
        // Each tick adds 10 to elapsed, and elapsed is then compared with recordSeconds * 1000.
        controller.elapsed += 10
        val duration = controller.recordItem.recordSeconds
        // The bound is inclusive. With recordSeconds 5 the zoom keeps updating up to elapsed 5000,
        // and the tick at 5010 takes the stop branch.
        if (controller.elapsed <= duration * 1000) {
            a4_2.n("HitchcockTimer", "HitchcockTimerTask: recordTime = ${controller.elapsed}")
            val listener = controller.listener
            if (listener != null) {
                (listener as CameraCallbackHandler2).setBarProgress(controller.elapsed)
                // Worked example: elapsed 500 gives progress 50; with speedZoom 2 the offset is 2
                // * 50 * 0.001 = 0.1, so currentZoom is startZoom + 0.1, growing linearly with
                // elapsed.
                val progress = controller.elapsed / 10
                val convertProgress = controller.speedZoom * progress * 0.001
                a4_2.n(
                    "HitchcockTimer",
                    "HitchcockTimerTask: convertProgress = $convertProgress; speedZoom = ${controller.speedZoom}"
                )
                val currentZoom = controller.recordItem.startZoom + convertProgress
                a4_2.n("HitchcockTimer", "HitchcockTimerTask: progress = $progress; currentZoom = $currentZoom")
                // The listener is read and null-checked a second time, so a listener cleared after
                // the first read skips the zoom call instead of failing.
                val zoomListener = controller.listener
                if (zoomListener != null) {
                    (zoomListener as CameraCallbackHandler2).updateZoom(currentZoom.toFloat())
                }
            }
        } else {
            a4_2.L("HitchcockTimer", "HitchcockTimerTask: recording end!")
            // Once the duration is passed, the controller's stop() is called instead of updating
            // progress or zoom.
            controller.stop()
        }
    }

    /**
     * Reconnects to the remembered device. If the system already lists it as connected, it is
     * connected through the helper directly. Otherwise a BLE scan or a classic discovery is
     * started, depending on deviceType, so the device can be found.
     */
    private fun reconnectTask() {
        val manager = target as DeviceReConnectManager
        // Nothing happens on this tick until a connect helper is attached to the manager.
        if (manager.connectHelper != null) {
            val reconnectBean = manager.getReconnectDevice()
            val reconnectAddress = if (reconnectBean == null) null else reconnectBean.address
            OtaLog.info("DeviceReConnectManager", "ReConnectTask -----> mReconnectAddress : $reconnectBean, isDevConnected : ${manager.isDevConnected()}")
            // Proceeds only when a remembered device exists, its address passes
            // checkBluetoothAddress, and the manager reports no device connected.
            if (reconnectBean != null && BluetoothAdapter.checkBluetoothAddress(reconnectAddress) && !manager.isDevConnected()) {
                val connectedDevices = BleDeviceUtil.getConnectedDevices()
                val connectedDeviceBySystem: BluetoothDevice? =
                    if (BluetoothAdapter.checkBluetoothAddress(reconnectAddress) && null != connectedDevices) {
                        // Matches the remembered address against the devices the system reports as
                        // connected. A null list or no match leaves the result null, which leads
                        // to the scanning branch.
                        connectedDevices.firstOrNull { reconnectAddress == it.address }
                    } else null
                val tag = "DeviceReConnectManager"
                OtaLog.warn(tag, "ReConnectTask -----> connectedDeviceBySystem : ${BleDeviceUtil.printDeviceInfo(connectedDeviceBySystem)}")
                val reconnectHelper = manager.connectHelper
                var device: BluetoothDevice? = null
                // The device is not connected at system level, so it must be found by scanning
                // first. errCode only records why a scan did not start and is used solely in the
                // log line at the end.
                if (connectedDeviceBySystem == null) {
                    var bRet: Boolean
                    var errCode = 0
                    // 类型为 0 时走 BLE 扫描，否则走经典蓝牙发现
                    if (reconnectBean.deviceType == 0) {
                        // The adapter is looked up lazily and cached on the helper. A device
                        // without Bluetooth yields null, and no scan is started.
                        if (null == reconnectHelper.bluetoothAdapter) {
                            reconnectHelper.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                        }
                        if (null == reconnectHelper.bluetoothAdapter) {
                            OtaLog.error(reconnectHelper.tag, "this device is not supported bluetooth.")
                            errCode = 4113
                        } else {
                            reconnectHelper.scanType = 0
                            if (ListenerRegistry.isBluetoothEnabled()) {
                                // A scan already running is not restarted. Pending results are
                                // flushed, the result list is cleared, and the timeout is reset to
                                // 16 s from now, so each repeated tick extends the scan window.
                                if (reconnectHelper.isScanning) {
                                    OtaLog.info(reconnectHelper.tag, "scanning ble .....")
                                    if (null != reconnectHelper.leScanner) {
                                        reconnectHelper.leScanner.flushPendingScanResults(reconnectHelper.scanCallback)
                                    }
                                    reconnectHelper.scanResults.clear()
                                    reconnectHelper.scanHandler.removeCallbacks(reconnectHelper.scanTimeoutRunnable)
                                    reconnectHelper.scanHandler.postDelayed(reconnectHelper.scanTimeoutRunnable, 16000L)
                                    reconnectHelper.notifyScanState(true, true)
                                    errCode = 8194
                                } else {
                                    // Removing the pending timeout before posting it keeps a
                                    // single timeout runnable queued, so repeated ticks do not
                                    // stack several timeouts.
                                    reconnectHelper.scanHandler.removeCallbacks(reconnectHelper.scanTimeoutRunnable)
                                    reconnectHelper.scanHandler.postDelayed(reconnectHelper.scanTimeoutRunnable, 16000L)
                                    reconnectHelper.isScanning = true
                                    reconnectHelper.notifyScanState(true, true)
                                    // The LE scanner object is used when present. Without it, the
                                    // adapter-level startLeScan is the fallback, and a false
                                    // result from it is reported as a scan that did not start.
                                    if (null != reconnectHelper.leScanner) {
                                        val settings = ScanSettings.Builder().setScanMode(0).build()
                                        if (settings == null) {
                                            reconnectHelper.leScanner.startScan(reconnectHelper.scanCallback)
                                        } else {
                                            reconnectHelper.leScanner.startScan(null, settings, reconnectHelper.scanCallback)
                                        }
                                        Log.w(reconnectHelper.tag, "-startBLEScan- >>>>>> startScan :>> ")
                                        reconnectHelper.scanResults.clear()
                                    } else {
                                        bRet = reconnectHelper.bluetoothAdapter.startLeScan(reconnectHelper.leScanCallback)
                                        Log.w(reconnectHelper.tag, "-startBLEScan- >>>>>> bRet : $bRet")
                                        if (!bRet) {
                                            reconnectHelper.notifyScanState(true, false)
                                            errCode = 8194
                                        } else {
                                            reconnectHelper.scanResults.clear()
                                        }
                                    }
                                }
                            } else {
                                // Bluetooth is switched off, so the scan state is reported as not
                                // started and no scan is attempted.
                                reconnectHelper.notifyScanState(true, false)
                                errCode = 4099
                            }
                        }
                    } else {
                        // Any deviceType other than 0 takes the classic discovery path, recorded
                        // as scanType 1.
                        reconnectHelper.scanType = 1
                        if (null == reconnectHelper.bluetoothAdapter) {
                            reconnectHelper.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                        }
                        if (null == reconnectHelper.bluetoothAdapter) {
                            OtaLog.error(reconnectHelper.tag, "startDeviceScan :: this device is not supported bluetooth.")
                            errCode = 4098
                        } else if (ListenerRegistry.isBluetoothEnabled()) {
                            reconnectHelper.scanTimeout = 16000L
                            // A discovery already in progress is stopped, and the timer thread
                            // sleeps 500 ms before starting a new one. That sleep also delays
                            // every other task on the same Timer, because a Timer runs its tasks
                            // one at a time on one thread.
                            if (reconnectHelper.bluetoothAdapter.isDiscovering()) {
                                reconnectHelper.stopDiscovery()
                                SystemClock.sleep(500L)
                            }
                            // The discovery receiver is created and registered once, then reused.
                            // The null check keeps later ticks from registering a second receiver.
                            if (null == reconnectHelper.discoveryReceiver) {
                                reconnectHelper.discoveryReceiver = DiscoveryReceiver(reconnectHelper, 1)
                                val intent = IntentFilter()
                                intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
                                intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                                intent.addAction(BluetoothDevice.ACTION_FOUND)
                                // Registration uses the application context, so the receiver is
                                // not tied to any one activity. The !! throws if that context was
                                // never set.
                                AppUtils.appContext!!.registerReceiver(reconnectHelper.discoveryReceiver, intent)
                            }
                            bRet = reconnectHelper.bluetoothAdapter.startDiscovery()
                            Log.w(reconnectHelper.tag, "-startDiscovery- >>>>>> bRet : $bRet")
                            if (!bRet) {
                                reconnectHelper.notifyScanState(false, false)
                                errCode = 8194
                            }
                        } else {
                            reconnectHelper.notifyScanState(false, false)
                            errCode = 4099
                        }
                    }
                    OtaLog.info("DeviceReConnectManager", "ReConnectTask ----> start scan bluetooth .....$errCode")
                } else {
                    // The device is already connected at system level, so a BluetoothDevice is
                    // obtained from its address. Any exception from getRemoteDevice is caught and
                    // logged, leaving device null instead of ending the timer thread.
                    if (!TextUtils.isEmpty(reconnectAddress)) {
                        if (null == reconnectHelper.bluetoothAdapter) {
                            reconnectHelper.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                        }
                        val adapter = reconnectHelper.bluetoothAdapter
                        if (null == adapter) {
                            OtaLog.warn(reconnectHelper.tag, "-mBluetoothAdapter- null ---- ")
                        } else {
                            try {
                                device = adapter.getRemoteDevice(reconnectAddress)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                OtaLog.error(reconnectHelper.tag, "getRemoteDevice Exception " + e.message)
                            }
                        }
                    }
                    // With a device in hand, the helper connects to it. If no device could be
                    // produced, the manager's stopReconnectTask() is called instead.
                    if (device != null) {
                        OtaLog.info("DeviceReConnectManager", "ReConnectTask---> connectBluetoothDevice >>>> ")
                        reconnectHelper.connectDevice(device)
                    } else {
                        OtaLog.info("DeviceReConnectManager", "ReConnectTask---> stopReconnectTask >>>> because mCacheBleDevice is null.")
                        manager.stopReconnectTask()
                    }
                }
            }
        }
    }

    private fun sendSettingsQuery() {
        val settingsActivity = target as VelronorSettingsActivity
        // Locks on the settings activity, so running and sensorValues are read consistently with
        // other code synchronizing on it. A motion command built from sensorValues is sent only
        // while running is true and the link reports connected.
        synchronized(settingsActivity) {
            val isStopPanTiltQuery = !settingsActivity.running
            if (!isStopPanTiltQuery) {
                val bleDevice = BleScannerHolder.instance
                if (bleDevice.isConnected()) {
                    val data = AppHelper.buildMotionCommand(settingsActivity.sensorValues)
                    bleDevice.sendMessage(data)
                }
            }
        }
    }

    /**
     * Same countdown pattern as splashDelay: displayState is decremented here and the new value
     * goes to the activity's handler as the message obj. For example, 5 becomes 4 and the message
     * carries 4.
     */
    private fun pubBootVideoDelay() {
        val activity = target as SplashActivity
        activity.displayState--
        val handler = activity.handler
        val message = handler.obtainMessage()
        message.obj = activity.displayState
        handler.sendMessage(message)
    }

    private fun runFFMPEG() {
        // Moves the work off the timer thread by posting an ActionRunnable with code 9, built with
        // this task, onto the editor activity's handler.
        val uiHandler = (target as ActivityEditVideo).handler
        uiHandler.post(ActionRunnable(this, 9))
    }

    /**
     * Runs a TaskRunnable with code 15, built with this task, on the cut activity's UI thread
     * rather than on the timer thread.
     */
    private fun cutActivityNext() {
        (target as ActivityCutVideo).runOnUiThread(app.dispatch2.TaskRunnable(this, 15))
    }

    /**
     * Locks on the PickerState class. Each tick adds STAGE_RECORD_INTERVAL to recordTime, then
     * runs whichever stage window contains the new value, with both ends inclusive and the first
     * stage checked before the second.
     */
    private fun handleInceptionRecord() = synchronized(PickerState::class.java) {
        val stageInfo = target as PickerState
        stageInfo.recordTime += STAGE_RECORD_INTERVAL
        if (stageInfo.recordTime >= (stageInfo.firstStage as SmartInceptionStageInfo).getStartTime() &&
            stageInfo.recordTime <= (stageInfo.firstStage as SmartInceptionStageInfo).getEndTime()) {
            PickerState.executeStage(stageInfo, stageInfo.firstStage as SmartInceptionStageInfo)
        } else if (stageInfo.recordTime >= (stageInfo.secondStage as SmartInceptionStageInfo).getStartTime() &&
            stageInfo.recordTime <= (stageInfo.secondStage as SmartInceptionStageInfo).getEndTime()) {
            PickerState.executeStage(stageInfo, stageInfo.secondStage as SmartInceptionStageInfo)
        } else if (stageInfo.recordTime == (stageInfo.secondStage as SmartInceptionStageInfo).getEndTime() + 20) {
            PlatformAdapter.logIfEnabled(TAG_SMART_INCEPTION, "stopTimerTask : ", true)
            // Teardown runs only while the timer is still set. The task and timer are cancelled
            // and purge clears cancelled tasks from the timer's queue. Nulling timer and resetting
            // recordTime to 0 leaves the state ready for a new run.
            if (stageInfo.timer as Timer? != null) {
                (stageInfo.timerTask as TimerActionTask).cancel()
                (stageInfo.timer as Timer).cancel()
                (stageInfo.timer as Timer).purge()
                stageInfo.timer = null
                stageInfo.recordTime = 0
            }
        }
        // Logged on every tick, including ticks that fall outside both stages and the stop point.
        PlatformAdapter.logIfEnabled(TAG_SMART_INCEPTION, "recordTime : ${stageInfo.recordTime}", true)
    }

    private fun jcvideoRecAliveCtrl() {
        val jcVideo = target as JCVideoPlayerStandard
        val curScreen = jcVideo.currentState
        // Posts code 24 to the UI thread for any player state other than 0, 6 and 7. This happens
        // only when the player's context is an Activity, since runOnUiThread belongs to Activity.
        if (curScreen != 0 && curScreen != 7 && curScreen != 6) {
            if (jcVideo.context != null && jcVideo.context is Activity) {
                val _this = jcVideo.context as Activity
                _this.runOnUiThread(app.dispatch2.TaskRunnable(this, 24))
            }
        }
    }

    private fun jcvideoRecAlive() {
        val jcVideo = target as JCVideoPlayer
        val curScreen = jcVideo.currentState
        // Only states 3, 4 and 5 post code 23 onto the player's main handler; in every other state
        // the tick does nothing.
        if (curScreen == 3 || curScreen == 5 || curScreen == 4) {
            jcVideo.mainHandler.post(app.dispatch2.TaskRunnable(this, 23))
        }
    }

    private fun updateTimeLapsePreview() {
        val view = target as MotionLapsePreviewView
        // Uses the interval at currentIndex - 1. A null list, or an index below 0 or past the list
        // end, skips the update entirely.
        val preIndex = view.currentIndex - 1
        val intervals = view.intervals
        if (null != intervals && preIndex in 0 until intervals.size) {
            val time = view.intervals[preIndex] as Int
            // A zero or negative interval is shown as complete, so no division by it happens.
            if (time <= 0) {
                view.progress = 1.0f
            } else {
                // Progress is the seconds since startTime divided by the interval length. An
                // interval of 4 with 2000 ms elapsed gives 0.5, and 6000 ms gives 1.5 before
                // clamping.
                val offsetTime = (System.currentTimeMillis() - view.startTime) / 1000.0f
                view.progress = offsetTime / time
            }
            // Clamped to the range 0 to 1, so an overrun shows as a full bar. postInvalidate is
            // used because this code runs off the UI thread.
            view.progress = MathUtils.clamp(view.progress, 0.0f, 1.0f)
            view.postInvalidate()
        }
    }

    private fun displayFooterIcon() {
        val footer = target as VelronorClassicFooter
        if (footer.indicator.visibility == View.VISIBLE) {
            // The animation is launched on the main dispatcher because views are touched there.
            // The loop starts a 1250 ms full turn about the icon's centre every 1400 ms, and it
            // ends at the first check that finds the indicator not visible.
            CoroutineScope(Dispatchers.Main).launch {
                // Padding is cleared once before the loop begins; the header version has no such
                // step.
                footer.indicator.setPadding(0, 0, 0, 0)
                while (footer.indicator.visibility == View.VISIBLE) {
                    val rotateAnim = RotateAnimation(
                        0f, 360f, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    ).apply {
                        duration = 1250
                        interpolator = LinearInterpolator()
                    }
                    footer.indicator.startAnimation(rotateAnim)
                    if (rotateAnim.hasEnded()) {
                        footer.indicator.clearAnimation()
                    }
                    delay(1400)
                }
            }
        }
    }

    private fun displayHeaderIcon() {
        val header = target as SloganClassicHeader
        if (header.indicator.visibility == View.VISIBLE) {
            // Same loop as the footer: a 1250 ms rotation restarted every 1400 ms for as long as
            // the header indicator stays visible.
            CoroutineScope(Dispatchers.Main).launch {
                while (header.indicator.visibility == View.VISIBLE) {
                    val rotateAnim = RotateAnimation(
                        0f, 360f, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                    ).apply {
                        duration = 1250
                        interpolator = LinearInterpolator()
                    }
                    header.indicator.startAnimation(rotateAnim)
                    if (rotateAnim.hasEnded()) {
                        header.indicator.clearAnimation()
                    }
                    delay(1400)
                }
            }
        }
    }

    private fun updateTimeShowBar() {
        // Locks on the TimeShowBar class for the whole tick, and on the bar itself while checking
        // pause, so counter updates do not interleave with other code holding those locks.
        synchronized(TimeShowBar::class.java) {
            val showBar = target as TimeShowBar
            synchronized(showBar) {
                // While paused, lastShowTime does not advance. A runnable with code 27 is posted
                // to the bar at most once per 550 ms, and the tick returns early.
                if (showBar.paused) {
                    Logger2.trace()
                    if (System.currentTimeMillis() - showBar.lastHideTime > 550L) {
                        showBar.lastHideTime = System.currentTimeMillis()
                        showBar.post(TaskRunnable(this, 27))
                    }
                    return
                }
            }

            // lastShowTime grows by 40 each tick, so starting from 0 this branch fires at 1000,
            // 2000 and so on, every 25th tick. A start value that is not a multiple of 40 never
            // lands exactly on a multiple of 1000.
            if (showBar.listener != null && showBar.lastShowTime % 1000L == 0L) {
                val time = TimeUtils.formatTime(showBar.lastShowTime)
                val listener = showBar.listener
                val recordTime = showBar.lastShowTime
                val available = showBar.updateAvailableSize()
                val cameraActivity = listener as CameraActivityKt
                // The values are captured into locals first, so the coroutine on the activity's
                // lifecycle scope shows this tick's time even if lastShowTime changes before it
                // runs.
                cameraActivity.lifecycleScope.launch {
                    cameraActivity.showRecordTime(recordTime, time, available)
                }
                // When isSyncRecordTime is set, the formatted time and available size are also
                // sent through sendRecordInfo with code 124.
                if (cameraActivity.isSyncRecordTime) {
                    cameraActivity.sendRecordInfo(124, time, available, -1)
                }
            }

            // The exact duration is passed to the activity on every tick, not only on whole
            // seconds.
            val listener = showBar.listener
            if (listener != null) {
                (listener as CameraActivityKt).updateRecordDuration(showBar.lastShowTime)
            }
            // Advanced after reporting, so each tick reports the value before the 40 is added.
            showBar.lastShowTime += 40
        }
    }

    private fun notifyCameraStatus() {
        val speedFragment = target as GoproSpeedFragment
        // Locked on the fragment. The command is sent in chunks only when motion is not disabled,
        // the link is connected and the fragment is not shooting.
        synchronized(speedFragment) {
            val done = speedFragment.motionDisabled
            if (!done) {
                val bleDevice = BleScannerHolder.instance
                if (bleDevice.isConnected()) {
                    val isShootingMode = speedFragment.isShooting
                    if (!isShootingMode) {
                        val data = AppHelper.buildMotionCommand(speedFragment.sensorValues)
                        bleDevice.sendInChunks(data)
                    }
                }
            }
        }
    }

    private fun notifyPlayerStatus() {
        val activity = target as SpeedFragment
        // Same rule as notifyCameraStatus, applied to SpeedFragment with motionStopped as the off
        // switch.
        synchronized(activity) {
            val done = activity.motionStopped
            if (!done) {
                val bleDevice = BleScannerHolder.instance
                if (bleDevice.isConnected()) {
                    val isShootingMode = activity.isShooting
                    if (!isShootingMode) {
                        val data = AppHelper.buildMotionCommand(activity.sensorValues)
                        bleDevice.sendInChunks(data)
                    }
                }
            }
        }
    }

    private fun updateData() {
        val bleDevice = BleScannerHolder.instance
        // Nothing is queried unless the shared scanner reports BLE_CONNECTED.
        if (bleDevice.connectStatus == BleConnectStatus.BLE_CONNECTED) {
            val isQueryDirectly = o_2.v()
            val statusLayout = (target as StatusLayout)
            var isSupport = true
            // When o_2.v() is true, the battery query is sent as soon as the IS_QUERY_BATTERY
            // preference is set, with no upgrade or version checks.
            if (isQueryDirectly) {
                val isQueryBattery = PreferencesUtils.getBooleanPref(statusLayout.context, "IS_QUERY_BATTERY", false)
                if (isQueryBattery) {
                    val headerData = AppHelper.buildHeaderCommand(AppHelper.getCommandKey(), (-124).toByte())
                    bleDevice.sendMessage(headerData)
                    PlatformAdapter.logIfEnabled(statusLayout.TAG, "获取数据云台电量.......${HexUtils.bytesToHex(headerData)}", statusLayout.debug)
                }
            } else {
                val isUpgrading = PreferencesUtils.getBooleanPref(statusLayout.context, "UPGRADING", false)
                val bleSessionState = BleSessionState.getInstance()
                // Version gating applies only when the Bluetooth name lacks iSQ. For names
                // containing it, isSupport stays true.
                if (!GimbalState.getInstance().bluetoothName.contains("iSQ")) {
                    // 蓝牙与云台固件版本均需达到要求
                    val deviceInfo = bleSessionState.deviceInfo
                    val bleVer = deviceInfo.getBleVersion()
                    val gimbalVer = deviceInfo.getPtzVersion()
                    try {
                        // Dots are stripped and the rest is parsed as one integer, so 1.2.3
                        // becomes 123. Both versions must reach their minimum, and any parse
                        // failure counts as unsupported.
                        val bleVerInt = bleVer.replace(".", "").toInt()
                        val gimbalVerInt = gimbalVer.replace(".", "").toInt()
                        isSupport = bleVerInt >= 1009008 && gimbalVerInt >= 101691
                    } catch (e: Exception) {
                        isSupport = false
                    }
                }
                PlatformAdapter.logIfEnabled(statusLayout.TAG, "supportGimbalStatusShow： $isSupport isUpgrading $isUpgrading", statusLayout.debug)
                // On this path the battery query is also held back while the UPGRADING preference
                // is set.
                if (!isUpgrading && isSupport) {
                    val isQueryBattery = PreferencesUtils.getBooleanPref(statusLayout.context, "IS_QUERY_BATTERY", false)
                    PlatformAdapter.logIfEnabled(statusLayout.TAG, "是否发送 查询电量指令： $isQueryBattery", statusLayout.debug)
                    if (isQueryBattery) {
                        val headerData = AppHelper.buildHeaderCommand(AppHelper.getCommandKey(), (-124).toByte())
                        BleScannerHolder.instance.sendMessage(headerData)
                        PlatformAdapter.logIfEnabled(statusLayout.TAG, "获取数据云台电量.......${HexUtils.bytesToHex(headerData)}", statusLayout.debug)
                    }
                }
            }
        }
    }

    private fun retainConnectedDevices() {
        val serverManager = target as BleServerManager
        val context = serverManager.appContext
        val bleAdapter = serverManager.bluetoothAdapter
        val bleManager = serverManager.bluetoothManager
        // Adds the devices the system reports as connected first, then removes entries whose
        // isRssiExpired() is true.
        serverManager.appendConnectedBleDevices(bleManager, bleAdapter)
        try {
            val devices = serverManager.devicesByAddress
            synchronized(devices) {
                // Keys are copied to an array first, so entries can be removed from
                // devicesByAddress inside the loop without disturbing the iteration. The lock on
                // the same map keeps other code synchronized on it out meanwhile.
                val keys = serverManager.devicesByAddress.keys.toTypedArray()
                for (key in keys) {
                    val device = serverManager.devicesByAddress[key] as BleBaseDevice?
                    if (device != null && device.isRssiExpired()) {
                        Logger2.debug(TAG_BLE_SERVER_MANAGER, "removeUpdateTimeoutDevices: ${device.getBleName()}")
                        serverManager.devicesByAddress.remove(key)
                        // Set as soon as any entry is removed, and left untouched when nothing
                        // expires.
                        serverManager.listChanged = true
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure during pruning is printed and swallowed, so it does not escape run() and
            // end the timer thread.
            e.printStackTrace()
        }
    }

    private fun processNextScan() {
        val bleScanner = target as BleScanner
        // Takes the head of the pending queue and passes it to l_2.H. On an empty queue poll()
        // returns null, and that null is what gets passed.
        l_2.H(bleScanner.pendingQueue.poll())
    }

    companion object {
        /**
         * Added to recordTime on every inception tick, so stage times advance in steps of 10.
         */
        private const val STAGE_RECORD_INTERVAL = 10
        const val TAG_SMART_INCEPTION = "TAG_SMART_INCEPTION"
        const val TAG_BLE_SERVER_MANAGER = "BleServerManager"
    }
}
