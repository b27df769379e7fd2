package com.velronor.moudle.camera.activity

import android.media.AudioManager
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import app.bluetooth2.BleScannerHolder
import bleevent.BleEventListener
import callback.ActivityCallback
import cameraevent.CameraEventListener
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.camera.fragment.guides.BeginnerGuideFragment
import com.velronor.camera.view.BeautyPanelController
import com.velronor.moment.solnenix.SolneNixStyleTutorialView
import com.velronor.moudle.camera.CameraHandler
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.bean.ResultVideo
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.CameraManualView2
import com.velronor.moudle.camera.view.CircleZoomView
import com.velronor.moudle.camera.view.HitchcockView
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.PlayerStateListener
import com.velronor.moudle.camera.view.QrcodePopupView
import com.velronor.moudle.camera.view.RecognitionLayout
import com.velronor.moudle.camera.view.RecordStateListener
import com.velronor.moudle.camera.view.StepCounterView
import com.velronor.moudle.camera.view.ViewStateListener
import com.velronor.moudle.camera.view.ZoomValueView
import com.velronor.moudle.camera.view.intelligencezoom.IntelligenceZoomView
import com.calvetec.bean.BleMessage
import com.calvetec.camera2.bean.CameraMode
import com.calvetec.camera2.bean.CameraZoomInfo
import com.calvetec.camera2.bean.TimelapseTrackMode
import com.calvetec.camera2.camera.LensFacing
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.ColorPaintParams
import app.camera4.CameraConfig
import countdown.CountdownController
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.camera.Logger2
import org.webrtc.YuvConverter
import touch.TouchTracker

@AndroidEntryPoint
class CameraActivityKt : CalendarActivity(), View.OnClickListener, CameraEventListener, PlayerStateListener,
    RecordStateListener, CameraControlListener, BleEventListener, PanoramaListener,
    ViewStateListener, ActivityCallback {
    var guideFragment: BeginnerGuideFragment? = null
    var deviceStateMonitor: ColorPaintParams? = null
    var trackTimerTask: TrackTimerTask? = null
    lateinit var mBottomView: CameraBottomView
    var stepCounterView: StepCounterView? = null
    var handler: CameraHandler? = null
    var countdownController: CountdownController? = null
    var recognitionLayout: RecognitionLayout? = null
    lateinit var circleZoomView: CircleZoomView
    lateinit var mCameraPresenter: CameraPresenter
    lateinit var zoomValueView: ZoomValueView
    lateinit var cameraManualView2: CameraManualView2
    var isCameraReady = false
    var qrcodePopupView: QrcodePopupView? = null
    var yuvConverter: YuvConverter? = null
    var isLocked = false
    var lastClickTime: Long = 0
    var timer: Timer? = null
    var gimbalSession: GestureTimerTask? = null
    var startX = 0f
    var startY = 0f
    var isHighSpeedMode = false
    var qrcodeContainer: FrameLayout? = null
    var resultVideo: ResultVideo? = null
    var audioManager: AudioManager? = null
    var autoHideTimer: Timer? = null
    var solneNixStyleTemplate: SolneNixStyleTemplate? = null
    var mSecondaryController: GestureTimerTask? = null
    var trackTimer: Timer? = null
    var rootLayout: RelativeLayout? = null
    var isTracking = false
    var solneNixTutorialView: SolneNixStyleTutorialView? = null
    var hitchcockView: HitchcockView? = null
    var intelligenceZoomView: IntelligenceZoomView? = null
    var mIsCurrentStreamSupportUltraWide = false
    val cameraConfig = CameraConfig()
    var orientationType: OrientationType? = null
    var zoomRatioList: List<CameraZoomInfo> = emptyList()
    val zoomHelper: BeautyPanelController by lazy { BeautyPanelController(this) }
    var mPatternType: PatternType = PatternType.PICTURE

    /**
     * Rebuilds the zoom lists for the current pattern. Every branch except the empty case pushes a
     * list to both zoom views, so call it again after a pattern or lens change.
     */
    fun initZoomInfo() {
        zoomRatioList = mCameraPresenter.getZoomInfos()
        a4_2.n("CameraActivityKt", "initZoomInfo: E zoomRatioList = $zoomRatioList")
        // With no zoom infos both zoom views are disabled and keep whatever list they had before.
        if (zoomRatioList.isEmpty()) {
            zoomValueView.isEnabled = false
            circleZoomView.isEnabled = false
        } else {
            zoomValueView.isEnabled = true
            circleZoomView.isEnabled = true
            val patternType = mPatternType
            a4_2.n("CameraActivityKt", "initZoomInfo: mPatternType = $patternType, mIsCurrentStreamSupportUltraWide = $mIsCurrentStreamSupportUltraWide")
            // Outside picture and panorama, a stream without ultra-wide support works on a copy of
            // the presenter's list rather than the list it returned.
            if (!mIsCurrentStreamSupportUltraWide && patternType != PatternType.PICTURE && patternType != PatternType.PANORAMA) {
                zoomRatioList = copyZoomInfos(zoomRatioList)
            }
            // Slow motion is checked before isNormalPattern(), so it never reaches the
            // normal-pattern branch below.
            if (patternType == PatternType.SLOW_MOTION) {
                zoomRatioList = copyZoomInfos(zoomRatioList)
                val supportList = zoomRatioList.filter {
                    mCameraPresenter.isLensSupported(it.lensFacing)
                }
                // The value view gets every supported lens, but the circle view gets only the
                // active lens. For example, with back and front both supported and back active,
                // the circle view shows back entries only.
                val filteredList = supportList.filter {
                    it.lensFacing == mCameraPresenter.currentLensFacing
                }
                zoomValueView.updateCameraZoomInfo(supportList)
                circleZoomView.updateCameraZoomInfo(filteredList)
                // Here the zoom ranges are sent whether or not the camera is ready, unlike the
                // normal-pattern branch.
                sendWebRtcOperation(116, buildZoomRanges())
            } else if (patternType.isNormalPattern()) {
                val noLogicalCamera = cameraConfig.flashSupported &&
                    mCameraPresenter.cameraFeature?.isLogicalCamera != true
                // In this case only entries whose cameraId matches the active lens id are shown,
                // instead of the full list.
                if (noLogicalCamera) {
                    val lensFacing = mCameraPresenter.currentLensFacing
                    val infoList = zoomRatioList.filter { it.cameraId == lensFacing.idStr }
                    circleZoomView.updateCameraZoomInfo(infoList)
                    zoomValueView.updateCameraZoomInfo(infoList)
                } else {
                    circleZoomView.updateCameraZoomInfo(zoomRatioList)
                    zoomValueView.updateCameraZoomInfo(zoomRatioList)
                }
                if (isCameraReady && (patternType == PatternType.PICTURE 
                        || patternType == PatternType.VIDEO || patternType == PatternType.SLOW_MOTION)) {
                    sendWebRtcOperation(116, buildZoomRanges())
                }
            } else if (patternType == PatternType.PANORAMA) {
                val infoList = zoomRatioList
                // A zoom ratio above 1x restarts the preview before the new list is applied.
                if (zoomValueView.currentZoomRatio > 1f) {
                    mCameraPresenter.cameraControl?.startPreview()
                }
                circleZoomView.updateCameraZoomInfo(infoList)
                zoomValueView.updateCameraZoomInfo(infoList)
            } else {
                // Patterns not handled above show back-camera entries only.
                var infoList = zoomRatioList.filter { it.cameraId == LensFacing.BACK.idStr }
                if (patternType == PatternType.MOMENT_HITCHCOCK || patternType == PatternType.MOMENT_SMART_HITCHCOCK
                    || patternType == PatternType.MOMENT_CONTROL_RAIN) {
                    infoList = copyZoomInfos(infoList)
                }
                circleZoomView.updateCameraZoomInfo(infoList)
                zoomValueView.updateCameraZoomInfo(infoList)
            }
        }
        a4_2.n("CameraActivityKt", "initZoomInfo: X")
    }

    fun setAlbumImagePath(imagePath: String) {
        mBottomView.setAlbumImagePath(imagePath)
    }

    /**
     * Cancels every gesture and auto-hide timer and clears the lock and touch start point. Calling
     * it again is harmless because each field is null-checked and then nulled.
     */
    fun stopTimers() {
        isLocked = false
        timer?.cancel()
        timer = null
        gimbalSession?.cancel()
        gimbalSession = null
        autoHideTimer?.cancel()
        autoHideTimer = null
        mSecondaryController?.cancel()
        mSecondaryController = null
        TouchTracker.reset()
        startX = 0f
        startY = 0f
    }

    fun hideTutorial() {
        cameraConfig.mirrored = false
        solneNixTutorialView?.visibility = View.GONE
        resetBottomProgress()
    }

    fun isCaptureAvailable(): Boolean {
        // Fixed timelapse is always allowed. Any other track mode needs a connected BLE device and
        // the timelapse view must report that tracking is available.
        return if (cameraConfig.timelapseParams.trackMode != TimelapseTrackMode.FIXED) {
            if (!BleScannerHolder.isConnected()) {
                Log.w("CameraActivityKt", "onClickBtnCapture: only support fixed timelapse because device disconnected!")
                false
            } else {
                getTimelapseView().isTrackAvailable()
            }
        } else true
    }

    fun setFaceDetect(isOpen: Boolean) {
        synchronized(Logger2::class.java) {}
        cameraConfig.recording = isOpen
        recognitionLayout?.setFaceDetect(isOpen)
        mCameraPresenter.setFaceDetect(isOpen)
    }

    @Synchronized
    fun stopCountDown() {
        countdownController?.apply {
            // Message 800 is removed and then sent again, so exactly one is queued. This happens
            // only when a countdown timer was actually running.
            timer?.let {
                it.cancel()
                timer = null
                handler.apply {
                    removeMessages(800)
                    sendEmptyMessage(800)
                }
            }
            // The running flag is cleared and the controller dropped even when no timer was set.
            isRunning = false
        }
        countdownController = null
    }

    fun focusAt(x: Float, y: Float) {
        val presenter = mCameraPresenter
        // pointBuffer is shared and mapPoints rewrites it in place, so the write, the mapping and
        // the read must all happen under cameraLock.
        synchronized(presenter.cameraLock) {
            val control = presenter.cameraControl
            if (control != null) {
                val point = presenter.pointBuffer
                point[0] = x
                point[1] = y
                presenter.previewMatrix.mapPoints(point)
                val mapped = presenter.pointBuffer
                // The point is normalized by the preview size. For example, a mapped x of 540 on a
                // 1080-wide preview gives 0.5.
                control.setMeteringPoint(mapped[0] / presenter.previewWidth, mapped[1] / presenter.previewHeight)
            }
        }
    }

    val isManualViewVisible: Boolean
        get() = cameraManualView2.visibility == View.VISIBLE

    fun setBottomViewEnabled(enabled: Boolean) {
        cameraConfig.saving = enabled
        mCameraPresenter.setBottomViewEnabled(enabled)
    }

    fun releaseResources() {
        isCameraReady = false
        // The timer is cancelled on the main thread, and releaseResource runs off the main thread
        // on IO, so it may still be running when this method returns.
        lifecycleScope.launch(Dispatchers.Main) {
            isLocked = false
            autoHideTimer?.cancel()
            autoHideTimer = null
        }
        isHighSpeedMode = false
        updateFocusMode()
        mCameraPresenter.captureConfig.captureEnabled = false
        lifecycleScope.launch(Dispatchers.IO) {
            releaseResource()
        }
        yuvConverter = null
        // This throws if handler was never set. It drops any pending 3078 message.
        handler!!.removeMessages(3078)
    }

    fun focusOnPoint(x: Float, y: Float) {
        val presenter = mCameraPresenter
        a4_2.n("CameraPresenterImpl", "focusArea: $x, $y")
        synchronized(presenter.cameraLock) {
            val control = presenter.cameraControl
            if (control != null) {
                val point = presenter.pointBuffer
                point[0] = x
                point[1] = y
                presenter.previewMatrix.mapPoints(point)
                val mapped = presenter.pointBuffer
                val mappedX = mapped[0]
                val normalizedX = mappedX / presenter.previewWidth
                val mappedY = mapped[1]
                val normalizedY = mappedY / presenter.previewHeight
                a4_2.n("CameraPresenterImpl", "focusArea: $mappedX, $mappedY <-> ($normalizedX, $normalizedY)")
                control.focusArea(normalizedX, normalizedY)
            }
        }
    }

    /**
     * 防抖判断
     */
    fun isWithinDebounce(): Boolean {
        // Returns true for 1000 ms after lastClickTime. For example, a last click at 5000 and now
        // at 5800 gives true. elapsedRealtime is unaffected by wall-clock changes.
        return SystemClock.elapsedRealtime() - lastClickTime < 1000L
    }

    fun setHitchcockVisibility(visibility: Int) {
        // This throws if hitchcockView is null.
        hitchcockView!!.visibility = visibility
    }

    fun hideIntelligenceZoom() {
        intelligenceZoomView!!.updateShutterIcon(false)
        focus()
        intelligenceZoomView!!.visibility = View.GONE
    }

    fun setObjectTrackEnabled(enabled: Boolean) {
        synchronized(Logger2::class.java) {}
        cameraConfig.capturing = enabled
        recognitionLayout?.setObjectTrack(enabled)
        mCameraPresenter.setObjectTrack(enabled)
    }

    @Synchronized
    fun stopTimerTask() {
        a4_2.L("CameraActivityKt", "stopTimerTask: ")
        // This does nothing unless a track timer exists.
        if (trackTimer != null) {
            isTracking = false
            // Each cancel step is wrapped separately, so a failure in the task still lets the
            // timer be cancelled, and the BLE track message is still cancelled afterwards.
            runCatching {
                trackTimerTask?.let {
                    it.cancel()
                    // The cancelled task is marked as fully progressed, at 100.
                    it.progress = 100
                    trackTimerTask = null
                }
            }
            runCatching {
                trackTimer!!.cancel()
                // purge drops cancelled tasks from the timer's queue.
                trackTimer!!.purge()
                trackTimer = null
            }
            BleScannerHolder.connectedDevice?.cancelMessage(BleMessage.Type.TRACK)
            resetPreviewRect()
        }
    }

    fun getCameraMode(type: PatternType): CameraMode {
        // Keyed by the PatternType ordinal
        return when (type.ordinal) {
            // Ordinals 8 to 14 and any ordinal above 15 fall through to MOMENT_VIDEO. Reordering
            // PatternType changes this mapping silently.
            0, 5 -> CameraMode.PHOTO
            1, 2, 3 -> CameraMode.TIME_LAPSE
            15 -> CameraMode.MOMENT_TIME_LAPSE
            // Slow motion picks its camera mode from the grid setting.
            4 -> if (cameraConfig.gridEnabled) CameraMode.SLOW_MOTION_NEW else CameraMode.SLOW_MOTION
            7 -> CameraMode.MOMENT_PHOTO
            6 -> CameraMode.VIDEO
            else -> CameraMode.MOMENT_VIDEO
        }
    }

    fun isPreviewShown(): Boolean {
        val layout = qrcodeContainer
        // Returns false when the container has not been created.
        return layout != null && layout.visibility == View.VISIBLE
    }

    fun setPersonDetectionEnabled(enabled: Boolean) {
        cameraConfig.encoding = enabled
        // Person detection turns face and object recognition off first, so only one recognizer is
        // active.
        if (enabled) {
            closeFaceRecognition()
            closeObjectRecognition()
        }
        val presenter = mCameraPresenter
        a4_2.n("CameraPresenterImpl", "setPersonDetection: E isOpen = $enabled")
        val helper = presenter.visionHelper
        if (enabled) {
            // The listener is attached or cleared before setOpenPerson toggles detection, and
            // refreshDetectState runs after both.
            helper.setOnPersonDetectListener(presenter)
        } else {
            helper.setOnPersonDetectListener(null)
        }
        helper.setOpenPerson(enabled)
        presenter.refreshDetectState()
        a4_2.n("CameraPresenterImpl", "setPersonDetection: X")
        startDrawAIRect()
    }
}
