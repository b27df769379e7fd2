package com.velronor.moudle.camera.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import audio.AudioConfig
import ble.BleEventListener
import app.bluetooth2.BleScannerHolder
import app.callback.CallbackDispatcher
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.camera.fragment.guides.GuideTimerTask
import com.velronor.moment.solnenix.PlaybackFragment
import com.velronor.moment.solnenix.SolneNixStyleTutorialView
import com.velronor.moudle.camera.CameraHandler
import com.velronor.moudle.camera.CameraSettingsCallback
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.imp.GestureFaceObjectType
import com.velronor.moudle.camera.view.AiFaceAdjustmentView
import com.velronor.moudle.camera.view.CameraBottomTask
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.CameraManualView
import com.velronor.moudle.camera.view.CameraManualView2
import com.velronor.moudle.camera.view.CameraMomentView
import com.velronor.moudle.camera.view.CameraParametersView
import com.velronor.moudle.camera.view.CameraPatternView
import com.velronor.moudle.camera.view.CameraPopupWindow
import com.velronor.moudle.camera.view.ExampleVideoProLayout
import com.velronor.moudle.camera.view.MomentPlayView
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.PatternItem
import com.velronor.moudle.camera.view.PlayerStateListener
import com.velronor.moudle.camera.view.RecordStateListener
import com.velronor.moudle.camera.view.ResolutionFpsView
import com.velronor.moudle.camera.view.ViewStateListener
import com.velronor.moudle.camera.view.ZoomValueView
import com.velronor.settings.VelronorSettingsView
import com.calvetec.camera2.camera.RecordStatus
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.camera2.view.AICanvasView
import com.calvetec.camera2.view.HFocusView
import com.calvetec.hohempro.baselib.utils.DeviceCompat
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import app.camera4.CameraConfig
import control.CameraControl
import app.core.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import debug.DebugLogger
import app.view.ViewHost
import java.util.Timer
import logging.PlatformAdapter
import app.media4.CameraMediaHelper
import app.merger.MergerPlaybackFragment
import org.webrtc.YuvConverter
import app.camera.Logger2
import app.camera.SpiritLevelListener
import app.camera.state.PatternController
import app.callbacks.TaskRunnable

@AndroidEntryPoint
class CameraActivityKt : BaseCameraActivity(), View.OnClickListener, CameraControl, PlayerStateListener, RecordStateListener, CameraControlListener, BleEventListener, PanoramaListener, ViewStateListener, ViewHost {

    var exampleVideoLayout: ExampleVideoProLayout? = null
    lateinit var mResolutionFpsView: ResolutionFpsView
    var audioConfig: AudioConfig? = null
    var mergerPlaybackFragment: MergerPlaybackFragment? = null
    var fragmentProvider: MediaPublishCallback? = null
    var overlayLayout: FrameLayout? = null
    var focusView: HFocusView? = null
    lateinit var mBottomView: CameraBottomView
    var aiCanvasView: AICanvasView? = null
    lateinit var mCameraMomentView: CameraMomentView
    var cameraManualView: CameraManualView? = null
    var handler: CameraHandler? = null
    var settingsView: VelronorSettingsView? = null
    var captureCounter: PatternController? = null
    var isMuted = false
    var isRecording = false
    var cameraParametersView: CameraParametersView? = null
    lateinit var mCameraPatternView: CameraPatternView
    var aiFaceAdjustmentView: AiFaceAdjustmentView? = null
    var isFlashOn = false
    lateinit var mCameraPresenter: CameraPresenter
    lateinit var zoomValueView: ZoomValueView
    var rootLayout: RelativeLayout? = null
    lateinit var cameraManualView2: CameraManualView2
    var isCameraReady = false
    lateinit var cameraModeTipParent: FrameLayout
    var tipTextView: TextView? = null
    var yuvConverter: YuvConverter? = null
    var iconView: ImageView? = null
    var lastClickTime: Long = 0
    var timer: Timer? = null
    var isBusy = false
    var lastActionTime: Long = 0
    var popupWindow: CameraPopupWindow? = null
    var timer2: Timer? = null
    var solneNixTemplate: SolneNixStyleTemplate? = null
    var mSecondaryController: CameraActivityTimerTask? = null
    var solneNixShotGroup: SolneNixStyleShotGroup? = null
    var timer3: Timer? = null
    var modeLayout: RelativeLayout? = null
    var isPaused2 = false
    var solneNixTutorialView: SolneNixStyleTutorialView? = null
    lateinit var mCameraPropertyHelper: CallbackDispatcher
    var isRecording2 = false
    var solneNixController: PlaybackFragment? = null
    var batteryQueryPending = false
    lateinit var mMomentPlayView: MomentPlayView
    var lensHelper: SpiritLevelListener? = null
    var recordStatus: RecordStatus? = null
    val cameraConfig: CameraConfig
    val animatorSet: AnimatorSet = AnimatorSet()
    var mCurrentIndex = 0
    val timerHolder: CallbackDispatcher
    val lazyDeferred: Lazy<*>
    var hasCameraReady = false
    val lazyDeferred2: Lazy<*>
    var gestureFaceObjectType: GestureFaceObjectType? = null
    var counter = 0
    var patternType: PatternType? = null
    val cameraSettingsCallback: CameraSettingsCallback
    val focusHandler: CameraActivityTask

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        PlatformAdapter.getInstance().logIfEnabled("CameraActivityLifeCycle", "onRestoreInstanceState", true)
    }


    /**
     * Lifecycle order matters: the sensor listeners, the camera preview and the guide timer are
     * all started here, and onStop releases only the camera side.
     */
    override fun onResume() {
        super.onResume()
        a4_2.n("CameraActivityKt", "onResume: E PatternType = $patternType, isRecording = $isRecording2")
        enableOrientationListener()

        AppConfig.getInstance().attach(this)
        isPaused2 = false
        // The level helper is built once and kept across resumes; later resumes reuse it and only
        // restart what it needs.
        if (lensHelper == null) {
            val helper = SpiritLevelListener()
            helper.recordStatus = 0x10
            helper.sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager?
            helper.sensorThread = HandlerThread("SpiritLevelHelper").also { it.start() }
            lensHelper = helper
            helper.cameraActivity = this
        }
        val spiritLevel = lensHelper!!
        val sensorManager = spiritLevel.sensorManager
        if (sensorManager != null) {
            val thread = spiritLevel.sensorThread
            // A HandlerThread cannot be restarted once it has quit, so a new one is created
            // whenever the stored thread is missing or no longer alive.
            if (thread == null || !thread.isAlive) {
                spiritLevel.sensorThread = HandlerThread("SpiritLevelHelper").also { it.start() }
            }
            // Binding the handler to the sensor thread's looper delivers all three sensor
            // callbacks off the main thread.
            spiritLevel.sensorHandler = Handler(spiritLevel.sensorThread!!.looper)
            sensorManager.registerListener(spiritLevel, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL, spiritLevel.sensorHandler)
            sensorManager.registerListener(spiritLevel, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL, spiritLevel.sensorHandler)
            sensorManager.registerListener(spiritLevel, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL, spiritLevel.sensorHandler)
        }
        val presenter = mCameraPresenter
        a4_2.n("CameraPresenterImpl", "onResume: E")
        val camera = presenter.camera
        if (presenter.options.autoOpen) {
            camera!!.openCamera(presenter)
        }
        // Every resume starts the preview at 1x zoom, whatever zoom was in use before.
        presenter.zoomRatio = 1.0f
        presenter.startPreview()
        a4_2.n("CameraPresenterImpl", "onResume: X")
        val playDialog = mMomentPlayView.playDialog
        playDialog?.player?.let { it.start() }
        if (BleScannerHolder.instance.isConnected()) {
            val holder = timerHolder
            (holder.target as Timer?)?.let {
                it.cancel()
                holder.target = null
            }
            val guideTimer = Timer()
            holder.target = guideTimer
            // First tick runs at once, then every 1000 ms, and only while a BLE device is
            // connected.
            guideTimer.schedule(GuideTimerTask(0), 0L, 1000L)
        }
        PlatformAdapter.getInstance().logIfEnabled("CameraActivityLifeCycle", "onResume...", true)
        // In mirrored mode the tutorial is shown only when both the shot group and the template
        // are set; otherwise the current pattern is applied again.
        if (cameraConfig.mirrored) {
            solneNixShotGroup?.let {
                solneNixTemplate?.let {
                    showTutorialVideo()
                    solneNixTutorialView?.setTutorialIndex(mCurrentIndex)
                }
            }
        } else {
            applyPattern(patternType)
        }
        if (isCameraReady) sendWebRtcOperation(128, 1033)
        a4_2.n("CameraActivityKt", "onResume: X")
    }

    override fun onStart() {
        super.onStart()
        // This flag is true only between onStart and onStop.
        isFlashOn = true
    }

    override fun onStop() {
        super.onStop()
        a4_2.n("CameraActivityKt", "onStop: E")
        isFlashOn = false
        val presenter = mCameraPresenter
        a4_2.n("CameraPresenterImpl", "onStop: E")
        // Closing the camera and clearing its callback and frame listener under one lock means no
        // other holder of the lock sees a half-closed camera.
        synchronized(presenter.lock) {
            presenter.closeCamera()
            presenter.camera?.setCallback(null)
            presenter.frameListener = null
        }
        val surfaceTexture = presenter.surfaceTexture
        if (surfaceTexture != null) {
            presenter.renderer.releaseSurface(surfaceTexture)
        }
        val container = presenter.previewContainer
        if (container != null && presenter.previewView != null) {
            container.removeView(presenter.previewView)
            presenter.previewView = null
            Logger2.reset()
        }
        a4_2.n("CameraPresenterImpl", "onStop: X")
        // Cleared so setRefreshEnabled will not restore the cached pattern until the camera is
        // marked ready again.
        hasCameraReady = false
        a4_2.n("CameraActivityKt", "onStop: X")
    }

    override fun onRestart() {
        super.onRestart()
        a4_2.n("CameraActivityKt", "onRestart: E")
        // Posting defers the bottom-view task to a later main-loop pass instead of running it
        // inside onRestart.
        mBottomView.post(CameraBottomTask(mBottomView, 0))
        a4_2.n("CameraActivityKt", "onRestart: X")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Reapplied on every focus gain because the system can drop these flags while the
            // window is unfocused, which would bring the bars back.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    fun closeFaceRecognition() {
        // Empty block: waits until no other thread holds the Logger2 lock.
        synchronized(Logger2::class.java) {

        }
        // Nothing to undo unless recording is active.
        if (!cameraConfig.recording) {
            return
        }

        Log.d("CameraActivityKt", "closedFaceRecognition: ${captureCounter!!.started}")
        // Both branches clear the canvases and schedule message 3029 after 1000 ms; only the
        // not-started branch also stops the timer task and notifies the peer.
        if (captureCounter!!.started) {
            setFaceDetect(false)
            showAiCanvas()
            clearAiCanvas2()
            clearAiCanvas()
            handler!!.sendEmptyMessageDelayed(3029, 1000)
            refreshBatteryQuery()
        } else {
            setFaceDetect(false)
            stopTimerTask()
            // Removing pending 3022 messages before sending keeps exactly one queued.
            handler!!.removeMessages(3022)
            handler!!.sendEmptyMessage(3022)
            showAiCanvas()
            clearAiCanvas2()
            clearAiCanvas()
            handler!!.sendEmptyMessageDelayed(3029, 1000)
            refreshBatteryQuery()
            if (isCameraReady) {
                sendWebRtcOperation(115, 1018)
            }
        }
    }

    fun hideSettingsView() {
        // The time-lapse view comes back only when settings were showing in TIME_LAPSE; the
        // settings view is hidden in every case.
        if (isSettingsVisible()) {
            if (patternType === PatternType.TIME_LAPSE) {
                showTimelapseView()
            }
        }
        settingsView?.visibility = View.GONE
    }

    fun onBackRequested() {
        // Empty block: waits until no other thread holds the Logger2 lock.
        synchronized(Logger2::class.java) {
        }
        // While recording or busy, back shows a tip instead of pausing the preview.
        if (isRecording2 || cameraConfig.recordingBusy) {
            showRecordingTip(R.string.HH_Camera_Tips_RecordingTips)
        } else {
            pausePreview()
        }
    }

    override fun setRefreshEnabled(enable: Boolean) {
        DebugLogger.log("onCameraFeaturesAvailable: E isAvailable = ", "CameraActivityKt", enable)
        isRecording = enable
        if (enable) {
            isRecording = enable
            val property = mCameraPropertyHelper.loadCameraProperty(mCameraPresenter.lensFacing, mCameraPresenter.cameraMode, cameraConfig.modeName)
            cameraConfig.customSize = property.customSize
            mCameraPresenter.applyCustomSize(property.customSize)
            mResolutionFpsView.setCurCustomSize(property.customSize)
            // Order here is the order the pattern picker shows: PANORAMA, PICTURE, VIDEO,
            // TIME_LAPSE, optional SLOW_MOTION, MOMENT.
            val newPatterns = ArrayList<PatternType>();
            newPatterns.add(PatternType.PANORAMA);
            newPatterns.add(PatternType.PICTURE);
            newPatterns.add(PatternType.VIDEO);
            newPatterns.add(PatternType.TIME_LAPSE);
            // SLOW_MOTION is offered only when the camera reports slow-motion sizes and the device
            // check does not exclude it.
            if (!mCameraPresenter.slowMotionSizes.isEmpty() && !DeviceCompat.isVivoPd2456Device()) newPatterns.add(PatternType.SLOW_MOTION)
            newPatterns.add(PatternType.MOMENT)
            a4_2.n("CameraActivityKt", "onCameraFeaturesAvailable: $newPatterns")
            val patternView = mCameraPatternView
            synchronized(PatternItem::class.java) {
                // The list is rebuilt only when its size changes; a list of the same size with
                // different entries is kept as is.
                if (patternView.patterns.size != newPatterns.size) {
                    patternView.patterns.clear()
                    patternView.patterns.addAll(newPatterns)
                    val titles = ArrayList<String>()
                    for (type in newPatterns) {
                        titles.add(PatternItem.titleOf(type))
                    }
                    patternView.setItems(titles)
                    // Re-applies the current pattern to the rebuilt item list.
                    patternView.patternType = patternView.patternType
                }
            }
            // Runs 100 ms later so the picker can settle first.
            audioConfig?.let { mCameraPatternView.postDelayed(TaskRunnable(it, 24), 100L) }
            zoomValueView.visibility = View.VISIBLE
            showCameraParameters()
            if (cameraConfig.mirrored) {
                Log.w("CameraActivityKt", "onCameraFeaturesAvailable: skip using cache pattern in tts mode!")
                return
            } else {
                // The cached pattern is restored only after the camera is ready, only if it
                // differs from the current one, and only if this device offers it.
                if (!hasCameraReady) return;
                val pattern2 = getLastPatternType()
                if (pattern2 != patternType) {
                    if (newPatterns.contains(pattern2)) {
                        mCameraPatternView.patternType = pattern2
                        applyPattern(pattern2)
                    }
                }
            }
        } else {
            Log.w("CameraActivityKt", "onCameraFeaturesAvailable: show error dialog!")
        }
        a4_2.n("CameraActivityKt", "onCameraFeaturesAvailable: X")
    }

    override fun setOutPutPath(saveFilePath: String) {
        a4_2.n("CameraActivityKt", "saveVideoCallBack: saveFilePath = $saveFilePath")
        CameraMediaHelper.getInstance().publishMediaFile(currentActivity, saveFilePath, FilePathUtils.Type.VIDEO, fragmentProvider)
    }

    fun closeObjectRecognition() {
        a4_2.L("CameraActivityKt", "closedObjectRecognition: E")
        // Nothing to release unless capturing is active.
        if (!cameraConfig.capturing) {
            a4_2.Y("CameraActivityKt", "closedObjectRecognition: objectTracker not open, return")
            return
        }
        hideObjectSelectAnimation()
        resetPreviewRect()
        setObjectTrackEnabled(false)
        refreshBatteryQuery()
        mCameraPresenter.stopObjectTracking()
        mCameraPresenter.releaseObjectTracker()
        showAiCanvas()
        stopTimerTask()
        resetPreviewRect()
        // Removing pending 3022 messages before sending keeps exactly one queued.
        handler!!.removeMessages(3022)
        handler!!.sendEmptyMessage(3022)
        clearAiCanvas()
        showAiCanvas()
        clearAiCanvas2()
        if (isCameraReady) sendWebRtcOperation(115, 1018)
        a4_2.L("CameraActivityKt", "closedObjectRecognition: X")
    }

    fun resetBottomProgress() {
        mBottomView.progressIndicator.visibility = View.GONE
        mBottomView.progressIndicator.progress = 0
    }

    fun replaceMergePlaybackFragment() {
        a4_2.n("CameraActivityKt", "replaceMergePlaybackFragment: mergerPlaybackFragment = $mergerPlaybackFragment")
        hideBottomView()
        hideSettingsView()
        showOverlayLayout()
        // Created once and reused on later calls, keeping the same callback.
        if (mergerPlaybackFragment == null) {
            mergerPlaybackFragment = MergerPlaybackFragment().also {
                it.callback = ServerRequestHandler(this)
            }
        }
        addFragmentToLayout(mergerPlaybackFragment!!, overlayLayout)
        hideLeftView()
    }

    fun singleOnClick() {
        // Empty block: waits until no other thread holds the Logger2 lock.
        synchronized(Logger2::class.java) {
        }

        // The timestamp is set only after the debounce check passes, so rejected taps do not
        // extend the busy window.
        if (isWithinDebounce()) {
            Log.w("CameraActivityKt", "singleOnClick: shutter is busy!!!")
            return
        }
        lastClickTime = SystemClock.elapsedRealtime()
        // With no pattern chosen yet, a tap acts as VIDEO.
        patternType = when(patternType) {
            null -> {
                PatternType.VIDEO
            }
            else -> {
                patternType
            }
        }
        // This return comes after the timestamp update, so a tap while the moment view is showing
        // still counts for the debounce.
        if (mCameraMomentView.visibility == View.VISIBLE) return
        when (patternType) {
            PatternType.PICTURE -> mBottomView.currentPattern = patternType
            PatternType.VIDEO, PatternType.SLOW_MOTION -> mBottomView.currentPattern = patternType
            PatternType.TIME_LAPSE, PatternType.TIME_WARP -> mBottomView.currentPattern = patternType
            else -> {
            }
        }
        // PICTURE takes a photo; every other pattern goes through open().
        if (patternType == PatternType.PICTURE) {
            onClickBtnPhotograph()
        } else {
            open()
        }
    }

    override fun lockExposure() {
        mMomentPlayView.visibility = View.GONE
        applyPattern(PatternType.TIME_LAPSE)
    }

    /**
     * 显示模式提示动画
     */
    fun showModeTipAnimation() {
        // Fades the tip from fully opaque to invisible over 400 ms.
        val anim: ObjectAnimator = ObjectAnimator.ofFloat(cameraModeTipParent, "alpha", 1f, 0f).also { it.duration = 400 }
        animatorSet.addListener(CameraAnimatorListener(1, this))
        animatorSet.play(anim)
        animatorSet.start()
    }

    fun releaseSolneNixViews() {
        solneNixTutorialView?.hideBestDurationTip()
        solneNixController?.let {
            addFragment(it)
            // Cleared so a second call does nothing.
            solneNixController = null
        }
    }

    fun resetExposureCompensation() {
        // Sets the focus bar to its midpoint: min 0 with range 100 gives 50; shr 1 rounds an odd
        // range down (101 gives 50). The arguments are evaluated only when focusView is not null.
        focusView?.setProgress(focusView!!.minProgress + (focusView!!.progressRange shr 1))
        // Zero compensation matches the midpoint set above.
        cameraManualView2.setExposureCompensation(.0f)
    }

    fun switchToFaceAdjustment() {
        mCameraMomentView.visibility = View.GONE
        hideSettingsView()
        hideLeftView()
        mBottomView.visibility = View.INVISIBLE
        hideStatusLayout()
        aiFaceAdjustmentView!!.visibility = View.VISIBLE
        val adjustmentView = aiFaceAdjustmentView!!
        val uiHandler = adjustmentView.uiHandler
        // Removing before resending keeps a single pending message 100, so repeated calls restart
        // the 400 ms delay.
        uiHandler.removeMessages(100)
        uiHandler.sendEmptyMessageDelayed(100, 400L)
        // -1 clears the selected index before the current selection is redrawn.
        adjustmentView.selectedIndex = -1
        adjustmentView.refreshSelection(adjustmentView.currentSelection)
        hideRecognitionView()
    }


}
