package com.velronor.moudle.camera.activity

import android.media.AudioManager
import android.media.MediaPlayer
import android.util.Log
import android.view.InputDevice
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moment.solnenix.ExportViewModel
import com.velronor.moment.solnenix.SolneNixStyleTutorialView
import com.velronor.moudle.camera.CameraHandler
import com.velronor.moudle.camera.CameraSettingsCallback
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.receiver.MyBroadcastReceiver
import com.velronor.moudle.camera.view.AiFaceAdjustmentView
import com.velronor.moudle.camera.view.BilocationView
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.CameraLeftView
import com.velronor.moudle.camera.view.CameraMomentView
import com.velronor.moudle.camera.view.CameraTipView
import com.velronor.moudle.camera.view.MomentPlayView
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.PlayerStateListener
import com.velronor.moudle.camera.view.QrcodePopupView
import com.velronor.moudle.camera.view.RecognitionLayout
import com.velronor.moudle.camera.view.RecordStateListener
import com.velronor.moudle.camera.view.StatusLayout
import com.velronor.moudle.camera.view.ViewStateListener
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.FlashModePopup
import com.velronor.moudle.camera.view.intelligencezoom.IntelligenceZoomView
import com.velronor.settings.VelronorSettingsView
import com.calvetec.bean.BleConnectStatus
import com.calvetec.camera2.camera.CameraState
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.ColorPaintParams
import com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import app.core.AppConfig
import core.MicManagerHolder
import app.bluetooth2.BleScannerHolder
import app.ble.search.BleSearchDialog
import bleevent.BleEventListener
import cameracontrol.CameraControl
import cameraconfig.CameraConfig
import debug.DebugLogger
import app.callback.CallbackDispatcher
import app.camera.ui.CameraMethodGuideFragment
import logging.PlatformAdapter
import logging.PreferencesUtils
import app.media4.RateLimiter
import overlay.BottomOverlayController
import sensor.GimbalManager
import sensor.SensorHub
import ble.transfer.MediaSourceProvider
import app.view.ViewHost
import app.viewmodel.StateViewModel
import zoomevent.UltraWideEvent
import kotlin.Lazy
import java.util.Objects
import java.util.Timer
import org.greenrobot.eventbus.ThreadMode
import org.webrtc.YuvConverter

/**
 * Part of the camera activity: lifecycle teardown, the volume-key and back-key handling,
 * and the pause path that stops timers, sensors, detection and the preview.
 *
 * Members declared elsewhere in the class and used here:
 *   fun releaseResources()
 *   fun initZoomInfo()
 *   fun cameraReleaseRequested()
 *   fun isWithinDebounce(): Boolean
 *   fun stopTimerTask()
 *   fun stopVideoRecording()
 *   fun isOverlayLayoutVisible(): Boolean
 *   fun getTimelapseView(): TimelapseViewController
 *   fun isShareViewVisible(): Boolean
 *   fun getSensorHelper(): BooleanPreferences
 *   fun showOpenDialog()
 *   fun finish()
 *   fun clearAiCanvas()
 *   fun showAiCanvas()
 *   fun sendWebRtcOperation(vararg Any)
 *   fun clearAiCanvas2()
 *   fun focus()
 *   fun resetRecordState()
 *   fun stopCapture()
 *   fun hideExampleVideo()
 *   fun singleOnClick()
 *   fun resetPreview()
 *   fun hideFocusView()
 *   fun showUnsupportedOrientation()
 *   fun resetCamera()
 */
class CameraActivityKt : Hilt_CameraActivityKt(), View.OnClickListener, CameraControl, PlayerStateListener, RecordStateListener,
    CameraControlListener, BleEventListener, PanoramaListener, ViewStateListener, ViewHost {

     lateinit var cameraConfig: CameraConfig
     var cameraController: BottomOverlayController? = null
     lateinit var mCameraLeftView: CameraLeftView
     lateinit var cameraEventListener: CameraSettingsCallback
     lateinit var mCameraPresenter: CameraPresenter
     var audioConfig: CameraMethodGuideFragment? = null
     var gimbalSession: GimbalSession? = null
     var focusLocked = false
     var isHighSpeedMode = false
     lateinit var mBottomView: CameraBottomView
     var bilocationView: BilocationView? = null
     lateinit var mMomentPlayView: MomentPlayView
     var menuController: BleSearchDialog? = null
     lateinit var cameraCallback: CameraActivityController
     lateinit var orientationType: OrientationType
     var orientationListener: CameraOrientationListener? = null
     var tipView: CameraTipView? = null
     var handler: CameraHandler? = null
     var intelligenceZoomView: IntelligenceZoomView? = null
     /**
      * Set by both onPause and onDestroy. It is not cleared anywhere in this part of the class.
      */
     var isPaused2 = false
     var patternType = PatternType.PHOTO
     var solneNixTutorialView: SolneNixStyleTutorialView? = null
     var cameraSession: RateLimiter? = null
     var isCameraReady = false
     lateinit var lock: Any
     var isLocked = false
     var startX = 0f
     var startY = 0f
     var lastActionTime = 0L
     lateinit var timerHolder: CallbackDispatcher
     lateinit var playShutterToneUseCase: MediaSourceProvider
     lateinit var zoomController: FlashModePopup
     lateinit var mSolneNixController: ExportViewModel
     lateinit var volumeKeyVM: StateViewModel
     var mSecondaryController: GimbalSession? = null
     var broadcastReceiver: MyBroadcastReceiver? = null
     lateinit var mStatusLayout: StatusLayout
     var recognitionLayout: RecognitionLayout? = null
     var yuvConverter: YuvConverter? = null
     var isRecording2 = false
     var autoHideTimer: Timer? = null
     var isMuted = false
     lateinit var mCameraMomentView: CameraMomentView
     lateinit var bluetoothStatusKey: String
     var settingsView: VelronorSettingsView? = null
     var isInCall: Lazy<*>? = null
     var qrcodePopupView: QrcodePopupView? = null
     lateinit var lazyDeferred: Lazy<*>
     var isProcessing: Lazy<*>? = null
     var cameraIcon: ImageView? = null
     var aiFaceAdjustmentView: AiFaceAdjustmentView? = null
     var hintTextView: TextView? = null
     var lensHelper: GimbalManager? = null
     /**
      * Compared with each UltraWideEvent, so zoom info is rebuilt only on a change.
      */
     var isUltraWideSupported = false
     lateinit var rootLayout: RelativeLayout

    override fun onDestroy() {
        // TimeProvider is initialised off the main call only when the camera became ready. The
        // same flag gates cameraReleaseRequested below.
        if (isCameraReady) {
            kotlinx.coroutines.h0_2.i {
                com.velronor.moudle.camera.utils.TimeProvider.init(applicationContext)
            }
        }
        super.onDestroy()
        a4_2.n("CameraActivityKt", "onDestroy: E")
        if (isCameraReady) {
            cameraReleaseRequested()
        }

        // The local copy shadows the field. The field keeps the real pattern, which the TIME_LAPSE
        // check below still reads.
        var patternType = this.patternType
        // The stored pattern is always PANORAMA, a normal pattern, or VIDEO. Every other pattern
        // is saved as VIDEO.
        if (patternType != PatternType.PANORAMA && !patternType.isNormalPattern) {
            patternType = PatternType.VIDEO
        }
        PreferencesUtils.putStringPref(this, "KEY_LAST_PATTERN_TYPE", patternType.toString())
        isPaused2 = true
        solneNixTutorialView?.reset()
        cameraSession?.reset()
        if (this.patternType == PatternType.TIME_LAPSE && BleScannerHolder.instance
                .isConnected()
        ) {
            // A failure while clearing the time-lapse state is swallowed, so teardown continues.
            runCatching {
                getTimelapseView().clearTimelapseState()
            }
        }
        resetRecordState()
        stopTimerTask()

        val camera2PresenterImpl = mCameraPresenter
        a4_2.n("CameraPresenterImpl", "onDestroy: E")
        // Unregistering the availability callback first keeps camera availability changes from
        // reaching the presenter while it is torn down below.
        camera2PresenterImpl.cameraManager.unregisterAvailabilityCallback(camera2PresenterImpl.availabilityCallback)
        camera2PresenterImpl.prepareDestroy()
        a4_2.n("CameraPresenterImpl", "closeAllDetection: E")
        camera2PresenterImpl.setFaceDetectionEnabled(false)
        camera2PresenterImpl.setObjectDetectionEnabled(false)
        camera2PresenterImpl.setGestureDetectionEnabled(false)
        a4_2.n("CameraPresenterImpl", "closeAllDetection: X")
        camera2PresenterImpl.cameraStatus = 128
        CameraState.status = 0
        camera2PresenterImpl.setStreaming(false)
        camera2PresenterImpl.renderer.release()
        camera2PresenterImpl.imageReader.close()
        synchronized(camera2PresenterImpl.cameraLock) {
            if (camera2PresenterImpl.cameraDevice != null) {
                // The callback is cleared under cameraLock before release, so the device cannot
                // call back into a presenter that is half torn down.
                camera2PresenterImpl.cameraDevice!!.setCallback(null)
                camera2PresenterImpl.cameraDevice!!.release()
            }
        }
        camera2PresenterImpl.closeCamera()
        val worker = camera2PresenterImpl.worker
        if (worker.thread != null) {
            // Message 25 asks the worker to finish before its thread is stopped
            worker.send(worker.handler.obtainMessage(25))
            // quitSafely still delivers messages already due, so message 25 is handled before the
            // loop ends. The thread and handler are then nulled, so a second pass skips this
            // block.
            worker.thread.quitSafely()
            worker.thread = null
            worker.handler = null
        }
        // A null token removes every pending callback and message before the camera thread is
        // stopped.
        camera2PresenterImpl.mainHandler.removeCallbacksAndMessages(null)
        camera2PresenterImpl.cameraThread.quitSafely()
        val surface = camera2PresenterImpl.previewSurface
        // The surface is released once and then nulled, so a repeated call does not release it
        // again.
        if (surface != null) {
            surface.release()
            camera2PresenterImpl.previewSurface = null
        }
        a4_2.n("CameraPresenterImpl", "onDestroy: X")

        if (handler != null) {
            // Only callbacks and messages whose token is this activity are removed. Work posted
            // with another token or none stays queued.
            handler!!.removeCallbacksAndMessages(this)
        }
        val shutterTone = playShutterToneUseCase
        // runCatching keeps a failed cast or release from aborting the rest of onDestroy. The
        // callback is detached and isLoaded cleared before the player is released.
        runCatching {
            shutterTone.callback = null
            shutterTone.isLoaded = false
            (shutterTone.player as MediaPlayer).release()
        }

        broadcastReceiver?.let {
            unregisterReceiver(it)
        }

        val listener = mStatusLayout
        listener.destroy()
        lo.a_2.I().i(listener)
        // aiFaceAdjustmentView must be set by now, or this throws before the capture and media
        // cleanup below runs.
        val faceAdjustmentView = aiFaceAdjustmentView!!
        lo.a_2.I().i(faceAdjustmentView)

        stopCapture()
        hideExampleVideo()
        hideFocusView()
        UiAudioHelper.getInstance()
            .releaseMediaPlayer()
        MicManagerHolder.instance.unregister(this)
        ColorPaintParams.getInstance()
        // A failed cancel is printed and not rethrown, so the closing log still runs.
        if (ColorPaintParams.pendingTask != null) {
            try {
                ColorPaintParams.pendingTask.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        a4_2.n("CameraActivityKt", "onDestroy: X")
    }

    @lo.h_2(threadMode = ThreadMode.MAIN)
    override fun onGetMessage(status: BleConnectStatus) {
        a4_2.L("CameraActivityKt", "onGetMessage: $status")
        if (status == BleConnectStatus.BLE_CONNECTED) {
            // Removing before re-posting collapses several connects within 2000 ms into a single
            // 3005 message, sent 2000 ms after the latest connect. handler must be set before any
            // connect event arrives.
            handler!!.removeMessages(3005)
            handler!!.sendEmptyMessageDelayed(3005, 2000L)
        }
        if (status == BleConnectStatus.BLE_DISCONNECT) {
            val upgradeManager = GimbalUpgradeManager.getInstance()
            val holderDialog = upgradeManager.dialogHolder
            // The upgrade dialog is dismissed and its holder cleared, so it is not shown again
            // after the link drops.
            if (holderDialog != null) {
                holderDialog.dismiss()
                upgradeManager.dialogHolder = null
            }
            settingsView?.refreshMenu(false)
            stopVideoRecording()
            if (isCameraReady) {
                sendWebRtcOperation(119)
            }
        }
        settingsView?.refreshCurrentList()
        val icon = cameraIcon
        // The icon is hidden on every status event, not only on disconnect.
        if (icon != null) {
            val gimbalState = BleScannerHolder.instance.gimbalState
            icon.visibility = View.GONE
        }
        if (status == BleConnectStatus.BLE_CONNECTED) {
            showOpenDialog()
            menuController?.setSearching(true)
            if (isCameraReady) {
                showUnsupportedOrientation()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // While pausing, keys go straight to default handling, so volume keys change the volume as
        // usual.
        if (isPausing) {
            Log.w("CameraActivityKt", "onKeyDown: activity is pausing!!!")
            return super.onKeyDown(keyCode, event)
        }
        KeyEvent.keyCodeToString(keyCode)
        volumeKeyVM.javaClass

        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) ) {
            val downTime = event.downTime
            val bleScanner = BleScannerHolder.instance
            if (bleScanner.isConnected()) {
                val device = InputDevice.getDevice(event.deviceId)
                if (device?.name == bleScanner.connectedDevice?.deviceName) {
                    // Key came from the gimbal: undo the volume change and treat it as a trigger
                    val micManager = MicManagerHolder.instance
                    // The volume is put back to the last value recorded below.
                    // FLAG_REMOVE_SOUND_AND_VIBRATE keeps the restore silent.
                    micManager.audioManager?.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        micManager.volume,
                        AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE
                    )
                    cameraEventListener.javaClass
                    val activity = cameraEventListener.activity
                    // During the debounce window the key is still consumed but triggers nothing.
                    if (activity.isWithinDebounce()) {
                        return true
                    }
                    if (activity.patternType == PatternType.MOMENT) {
                        activity.mCameraMomentView.onVolumeKeyPressed()
                        return true
                    }
                    if (activity.patternType != PatternType.PLAYBACK) {
                        val player = activity.mMomentPlayView.player
                        if (player != null) {
                            player.stateListener?.onVolumeKeyPressed(player)
                            return true
                        }
                    }
                    // Keys from the gimbal are always consumed and never reach default handling.
                    return true
                }
            }
            val activity = cameraEventListener.activity
            // Outside PLAYBACK and MOMENT, and with no player, a phone volume key acts as the
            // shutter and is consumed.
            if (activity.patternType != PatternType.PLAYBACK && activity.patternType != PatternType.MOMENT) {
                if (activity.mMomentPlayView.player == null) {
                    val target = cameraEventListener.activity
                    if (target.isWithinDebounce()) {
                        return true
                    }
                    target.singleOnClick()
                    return true
                }
            }
            val micManager = MicManagerHolder.instance
            val audioManager = micManager.audioManager
            if (audioManager != null) {
                // The volume is read before super.onKeyDown applies this key. A later gimbal key
                // restores this pre-press value.
                micManager.volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            } else {
                Log.w("c", "updateVolume: null audio manager!")
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed without leaving while an overlay or the share view is shown.
            if (isOverlayLayoutVisible() ||
                isShareViewVisible()
            ) {
                return true
            }

            // With a guide fragment present, back only records the guide preference and the
            // activity stays open. Back is always consumed.
            if (audioConfig != null) {
                getSensorHelper().putBoolean("KEY_STANDARD_GUIDE", true)
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @lo.h_2(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UltraWideEvent) {
        DebugLogger.e(
            "updateZoomView: isSupportUltraWide = ",
            "CameraActivityKt",
            event.isSupportUltraWide
        )
        // initZoomInfo runs only when the support flag changes. Repeated events with the same
        // value are ignored.
        if (event.isSupportUltraWide == isUltraWideSupported) {
            a4_2.Y("CameraActivityKt", "updateZoomView: support UltraWide, no need to initZoomInfo. return")
            return
        }
        isUltraWideSupported = event.isSupportUltraWide
        initZoomInfo()
    }

    override fun onPause() {
        super.onPause()
        a4_2.n("CameraActivityKt", "onPause: E isDestroyed = $isDestroyed, PatternType = $patternType")
        isPaused2 = true
        // The timer is cancelled and the target cleared, so a later pause finds null and skips it.
        val holder = timerHolder
        (holder.target as Timer?)?.let()
            {
                it.cancel()
                holder.target = null
            }
        AppConfig.getInstance().stopPolling()
        cameraSession?.reset()
        lensHelper?.let { helper ->
            helper.sensorHandler?.removeCallbacksAndMessages(null)
            helper.sensorThread?.quitSafely()
            helper.sensorManager?.unregisterListener(helper)
        }
        // The rotate or focus step runs only while recording, and the step depends on the pattern.
        if (isRecording2) {
            if (patternType == PatternType.TIME_LAPSE || patternType == PatternType.TIME_LAPSE_MOVING) {
                mMomentPlayView.setLayoutRotate(patternType)
            } else if (patternType.isNormalPattern) {
                focus()
            } else {
                mMomentPlayView.setLayoutRotate(patternType)
            }
        }
        if (cameraConfig.isOverlayOpen) {
            cameraController!!.closeAll()
        }
        cameraController!!.closeAll()
        mMomentPlayView.player?.mediaPlayer?.pause()
        try {
            // A failure to disable is only logged, so the rest of the pause still runs.
            orientationListener?.disable()
        } catch (ex: Exception) {
            a4_2.p("CameraActivityKt", "disableOrientationListener: " + ex.message)
        }
        PlatformAdapter.getInstance().logIfEnabled("CameraActivityLifeCycle", "onPause...", true)
        UiAudioHelper.getInstance()
            .releaseMediaPlayer()
        resetPreview()
        mCameraMomentView.player?.release() ?: run {
            PlatformAdapter.getInstance()
        }
        mCameraMomentView.visibility = View.GONE
        bilocationView!!.visibility = View.GONE
        mBottomView.hideBottomOperation()

        val presenter = mCameraPresenter
        a4_2.n("CameraPresenterImpl", "onPause: E")
        presenter.activity!!.isFinishing
        // The empty block waits until no other thread holds the SensorHub class monitor before
        // pausing the presenter.
        synchronized(SensorHub::class.java) {}
        // Pending main-thread work is removed before preparePause, so none of it runs against a
        // paused presenter.
        presenter.mainHandler?.removeCallbacksAndMessages(null)
        presenter.preparePause()
        a4_2.n("CameraPresenterImpl", "closeAllDetection: E")
        presenter.setFaceDetectionEnabled(false)
        presenter.setObjectDetectionEnabled(false)
        presenter.setGestureDetectionEnabled(false)
        a4_2.n("CameraPresenterImpl", "closeAllDetection: X")
        // stopPreview is called only while a preview is running.
        if (presenter.cameraConfig!!.isPreviewing) {
            presenter.stopPreview()
        }
        a4_2.n("CameraPresenterImpl", "onPause: X")

        mBottomView.refresh()
        // recognitionLayout and intelligenceZoomView must be set by onPause, or these lines throw.
        val layout = recognitionLayout!!
        layout.objectRecognitionIcon.setImageResource(R.mipmap.ic_object_recognition_normal)
        layout.faceRecognitionIcon.setImageResource(R.mipmap.ic_face_recognition_normal)
        mCameraLeftView.refresh()
        intelligenceZoomView!!.visibility = View.GONE
        Objects.toString(patternType)
        clearAiCanvas2()
        showAiCanvas()
        clearAiCanvas()
        releaseResources()
        resetCamera()

        // This operation is sent only when the camera is ready and high-speed mode is on.
        if (isCameraReady && isHighSpeedMode) {
            sendWebRtcOperation(128, 1034)
        }

        a4_2.n("CameraActivityKt", "onPause: X")
    }
}
