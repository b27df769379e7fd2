package com.velronor.moudle.camera.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moment.solnenix.PlaybackFragment
import com.velronor.moudle.camera.CameraHandler
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.view.AiFaceAdjustmentView
import com.velronor.moudle.camera.view.BilocationView
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.CameraManualView
import com.velronor.moudle.camera.view.CameraMomentView
import com.velronor.moudle.camera.view.CameraPatternView
import com.velronor.moudle.camera.view.CameraPopupWindow
import com.velronor.moudle.camera.view.CameraTipView
import com.velronor.moudle.camera.view.CircleZoomView
import com.velronor.moudle.camera.view.CountDownPopup
import com.velronor.moudle.camera.view.FlashModePopup
import com.velronor.moudle.camera.view.GestureSelectionPopupView
import com.velronor.moudle.camera.view.MomentPlayView
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.PanoramaTypePopup
import com.velronor.moudle.camera.view.PlayerStateListener
import com.velronor.moudle.camera.view.QrcodePopupView
import com.velronor.moudle.camera.view.RecordStateListener
import com.velronor.moudle.camera.view.ViewStateListener
import com.velronor.moudle.camera.view.ZoomValueView
import com.velronor.moudle.camera.view.intelligencezoom.IntelligenceZoomView
import com.velronor.settings.VelronorSettingsView
import com.calvetec.camera2.bean.CameraMode
import com.calvetec.camera2.bean.PanoramaType
import com.calvetec.camera2.camera.LensFacing
import com.calvetec.camera2.camera.RecordStatus
import com.calvetec.camera2.camera.TimeLapse
import com.calvetec.camera2.camera.TimeLapseSettings
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.camera2.view.AICanvasView
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import app.db.ActionLambda
import adapter.ListenerAdapter
import ble.BleEventListener
import config.CameraConfig
import constants.CameraConstants
import app.camera.control.CameraControl
import app.core.MicManager
import debug.DebugLogger
import app.dialog.LandscapeDialog
import app.camera.ui.CameraMethodGuideFragment
import app.camera.ui.GuideTipView
import handler.MainHandler
import app.view.ViewHost
import logging.PlatformAdapter
import app.media4.CameraMediaHelper
import overlay.BottomOverlayController
import app.camera2.CameraSettingsHolder
import app.viewmodel.StateViewModel
import java.util.Objects
import java.util.Timer
import org.webrtc.YuvConverter

class CameraActivityKt : Hilt_CameraActivityKt(), View.OnClickListener, CameraControl,
    PlayerStateListener, RecordStateListener, CameraControlListener, BleEventListener,
    PanoramaListener, ViewStateListener, ViewHost {

    var audioConfig: CameraMethodGuideFragment? = null

    var fragmentProvider: RecordFinishCallback? = null

    var exposureController: GuideTipView? = null

    var isPaused: Boolean = false

    var gestureTargetCancelled = false

    var lastFacingIndex = 0

    var currentFacingIndex = 0

    var overlayLayout: FrameLayout? = null

    var bottomGuideContainer: FrameLayout? = null

    var alertDialog: androidx.appcompat.app.e_2? = null

    var cameraController: BottomOverlayController? = null

    var bottomViewProgress: Float = 0.0f

    lateinit var mBottomView: CameraBottomView

    var aiCanvasView: AICanvasView? = null

    var tipView: CameraTipView? = null

    lateinit var mCameraMomentView: CameraMomentView

    var manualView: CameraManualView? = null

    var handler: CameraHandler? = null

    var settingsView: VelronorSettingsView? = null

    var firstPanelView: LandscapeDialog? = null

    var gestureHelper: LandscapeDialog? = null

    var cameraIcon: ImageView? = null

    var isRecording = false

    lateinit var ivPreviewOcclusionImage: ImageView

    var animator: ObjectAnimator? = null

    var patternView: CameraPatternView? = null

    var focusRingView: View? = null

    var aiFaceAdjustmentView: AiFaceAdjustmentView? = null

    lateinit var circleZoomView: CircleZoomView

    lateinit var mCameraPresenter: CameraPresenter

    lateinit var zoomValueView: ZoomValueView

    var isCameraReady = false

    var cameraSettingsView: CountDownPopup? = null

    var cameraModeTipParent: FrameLayout? = null

    var qrcodePopupView: QrcodePopupView? = null

    var previewImage: ImageView? = null

    var hintText: TextView? = null

    var bottomLayout: RelativeLayout? = null

    var hintTextView: TextView? = null

    lateinit var mFocusDistanceProgressBarParent: LinearLayout

    var yuvConverter: YuvConverter? = null

    var closeButton: ImageView? = null

    var gimbalSession: CameraActivityTimerTask? = null

    var zoomController: FlashModePopup? = null

    var cameraStatusView: PanoramaTypePopup? = null

    var gestureSelectionPopup: GestureSelectionPopupView? = null

    var isGridEnabled = false

    var lastActionTime: Long = 0

    var bilocationController: CameraPopupWindow? = null

    var autoHideTimer: Timer? = null

    var focusLocked = false

    var isRecording2: Boolean = false

    var isExiting = false

    var solneNixController: PlaybackFragment? = null

    var mPanoramaController: StateViewModel? = null

    lateinit var mMomentPlayView: MomentPlayView
    var intelligenceZoomView: IntelligenceZoomView? = null
    var bilocationView: BilocationView? = null

    val mLock: Any = Any()

    val mPreviewRect: RectF = RectF()
    var timeLapseFrameCount: Int = 0
    val lock: Any = Any()
    var recordStatus: RecordStatus? = null

    val cameraConfig: CameraConfig = CameraConfig()

    var orientationType: OrientationType? = null

    val animatorSet: AnimatorSet = AnimatorSet()

    val cameraTag: String = ""

    var counter: Int = 0
    val frameDelay: Int = 0
    var scaleFactor: Double = 0.0

    var patternType: PatternType = PatternType.VIDEO

    val mainHandler: MainHandler = MainHandler(this)

    override fun pausePreview() {
        // Runs only when the settings panel is collapsed and the camera is not busy; otherwise
        // only the recording tip is shown. The clean-up after this if/else runs in every case.
        if (!CameraSettingsHolder.getInstance().expanded && !cameraConfig.isBusy) {
            if (patternType == PatternType.SLOW_MOTION) {
                val facing = LensFacing.FRONT
                // In slow motion, nothing is switched when the front lens is already active.
                if (!mCameraPresenter.isFacing(facing)) {
                    mCameraPresenter.setCameraMode(CameraMode.VIDEO)
                    mBottomView.currentPattern = PatternType.VIDEO
                    mBottomView.showControls()
                    mBottomView.preloadPitchMark()
                    mBottomView.host.applyPattern(mBottomView.currentPattern)
                    mBottomView.host.close()
                    val presenter = mCameraPresenter
                    presenter.visionHelper?.stopTrack()
                    presenter.faceRecognizer?.release()
                    // Reopen the camera on the front lens
                    synchronized(presenter.cameraLock) {
                        // Recording stops, then the camera is closed and recreated, all under
                        // cameraLock, so other code locking the same object never sees a
                        // half-swapped camera.
                        presenter.stopRecording()
                        // If no camera is open, no new one is created here.
                        if (presenter.camera != null) {
                            presenter.closeCamera()
                            presenter.camera = presenter.createCamera(facing)
                            // A failure in startPreview is swallowed, so updateSettings still
                            // runs.
                            runCatching { presenter.startPreview() }
                            presenter.updateSettings()
                        }
                    }
                    // Index 1 is passed directly for the front lens; the other branch looks the
                    // index up with lensIndexOf.
                    settingsView!!.setCameraLensSelect(1)
                }
            } else if (patternType == PatternType.PICTURE) {
                resetPatternState()
                resetZoomValue(false)
                zoomValueView.setAllowSwitchItem(true)
                isExiting = mCameraPresenter.restoreDefaultLens()
            } else {
                resetPatternState()
                resetZoomValue(false)
                zoomValueView.setAllowSwitchItem(true)
                // The result of restoreDefaultLens is kept in isExiting. The lens selector is only
                // updated when it returns true; the PICTURE branch never touches it.
                if (mCameraPresenter.restoreDefaultLens().also {
                        isExiting = it
                    }) {
                    val index = lensIndexOf(mCameraPresenter.lensFacing)
                    settingsView!!.setCameraLensSelect(index)
                }
            }
        } else {
            showRecordingTip(R.string.HH_Camera_Tips_RecordingTips)
        }
        closeObjectRecognition()

        closeFaceRecognition()

        clearAiCanvas2()

        showAiCanvas()
        hideAllPanels()
    }

    fun cancelGestureTarget() {
        // Pending message 4097 is dropped so it cannot fire after the cancel.
        mainHandler.removeMessages(4097)
        gestureTargetCancelled = true
        DebugLogger.logFlag("cancelGestureTargetRunnable: isPortrait = ", "CameraActivityKt", isGridEnabled)
        // The flag was just set to true, so only isGridEnabled decides this branch.
        if (gestureTargetCancelled && !isGridEnabled) {
            hideOverlay()
            getCameraView().methodBarView.visibility = View.VISIBLE
            showRecordingTip(R.string.HH_Camera_Gesture_AIOnline_Describe)
        }
    }

    fun hideAiOnlineHint() {
        getCameraView().methodBarView.visibility = View.INVISIBLE
    }

    fun onSurfaceContainerTouch(x: Float, y: Float) {
        a4_2.n(
            "CameraActivityKt",
            "onSurfaceContainerOnTouch: E x = $x, y = $y"
        )
        hideSettingsView()
        hideManualViews()
        hideResolutionFpsView()
        hideResolutionSpeedView()
        onEmptyUpdate()
        hideFocusProgressBar()
        dismissPopupWindow()
        dismissSwitchDialog()
        hideCancelDialog()
        hideFloatingPanel()
        dismissGuidePopup()
        hideOverlay()
        // While the circle zoom is open, a touch swaps it back for the zoom value view and status
        // layout before any other handling.
        if (circleZoomView.visibility == View.VISIBLE) {
            showZoomValueView()
            hideCircleZoomView()
            showStatusLayout()
        }
        when {
            mMomentPlayView.visibility == View.VISIBLE -> {

            }

            intelligenceZoomView!!.visibility == View.VISIBLE -> {

            }

            aiFaceAdjustmentView!!.visibility == View.VISIBLE -> {
                hideSettingsView()
                hideLeftView()
                hideRecognitionView()
                hideCancelDialog()
                mBottomView.visibility = View.INVISIBLE
            }

            patternType.isMultiMerger() -> {

            }

            (mCameraMomentView.visibility == View.VISIBLE || bilocationView!!.visibility == View.VISIBLE) && patternType != PatternType.PANORAMA -> {
                synchronized(CameraConstants::class.java) {

                }
            }

            else -> {
                // The normal layout is restored only when no special view or mode claimed the
                // touch.
                showManualPanel()
                showStatusLayout()
                hideRecognitionView()
                showLeftView()
                hideCancelDialog()
                mBottomView.setRlCameraBeautyState(false)
            }
        }
        a4_2.n(
            "CameraActivityKt",
            "onSurfaceContainerOnTouch: X"
        )
    }

    fun resetPanoramaSplice() {
        addFragment(exposureController)
        val title = getString(R.string.HH_Camera_Pano_IsSplice)
        val guideTip = GuideTipView().apply {
            this.text = title
        }
        exposureController = guideTip
        // The new tip takes the bottom view's current rotation so it matches the screen
        // orientation.
        exposureController!!.viewRotation = bottomViewProgress
        exposureController!!.contentView?.rotation = bottomViewProgress
        addFragmentToLayout(exposureController!!, overlayLayout)
        showOverlayLayout()
        isPaused = true
    }

    override fun setFlashEnabled(enabled: Boolean) {
        PlatformAdapter.getInstance().logIfEnabled("TAG_SMART_HITCHCOCK", "智能希区柯克， $enabled", true)
    }

    override fun stopPreview() {
        MicManager.instance.stop(mContext)
    }

    fun cancelTakePhoto() {
        // MAGIC_CLONE capture runs on the bilocation view's own timer and task. Every other type
        // goes through cameraController, which must be non-null here.
        if (cameraConfig.panoramaType == PanoramaType.MAGIC_CLONE) {
            bilocationView?.let { bilocation ->
                Log.w("BilocationView", "cancelTakePhoto: ${bilocation.captureTask}")
                // Queued callbacks are cleared first so nothing scheduled runs after the reset
                // below.
                bilocation.timerHandler.removeCallbacksAndMessages(null)

                bilocation.captureTask?.let {
                    it.cancel()
                    // Cleared after cancel so a repeated cancel finds no task.
                    bilocation.captureTask = null
                }

                bilocation.isTaking = false
                bilocation.resetViews()
                bilocation.updateState()
            }
        } else {
            cameraController!!.cancel()
        }
    }

    fun dismissGuidePopup() {
        updateFlashIcon(false)
        zoomController?.dismiss()
        // Nulled after dismiss, so later calls do nothing.
        zoomController = null
    }

    fun updateTrackRect(rect: RectF) {
        a4_2.L(
            "CameraActivityKt",
            "updateTrackRect: E rect = $rect"
        )
        // Under mLock the reference size and mPreviewRect change together, so readers of either
        // see a matching pair.
        synchronized(mLock) {
            val previewSize = mCameraPresenter.previewSize
            // These two fields hold the preview width and height used as the track reference size.
            lastFacingIndex = previewSize.width
            currentFacingIndex = previewSize.height
            a4_2.L(
                "CameraActivityKt",
                "updateTrackRect: isOpenAi = ${cameraConfig.isOpenAi()}"
            )
            if (cameraConfig.isOpenAi()) {
                mPreviewRect.set(rect)
            } else {
                // With AI off the rect is emptied so no stale track area remains.
                mPreviewRect.setEmpty()
            }
            a4_2.L(
                "CameraActivityKt",
                "updateTrackRect: trackReferenceWidth = $lastFacingIndex, trackReferenceHeight = $currentFacingIndex"
            )
        }
        a4_2.L(
            "CameraActivityKt",
            "updateTrackRect: X mTrackRect = $mPreviewRect"
        )
    }

    fun showRecordingHint() {
        val tips = hintTextView
        if (tips != null && tips.visibility != View.VISIBLE) {
            tips.rotation = bottomViewProgress
            tips.visibility = View.VISIBLE
        }
        val message = handler!!.obtainMessage()
        message.what = 3077
        // Any pending 3077 is removed before sending, so repeated calls restart the 3000 ms delay
        // instead of queueing several.
        handler!!.removeMessages(3077)
        handler!!.sendMessageDelayed(message, 3000)
    }

    override fun finish() {
        // A failure while hiding panels is ignored so super.finish() always runs.
        try {
            hideAllPanels()
        } catch (_: Throwable) {
        }
        super.finish()
    }

    override fun setPreviewSize(progress: Int, totalMinutes: Int) {
        // progress feeds frame count, speed and interval alike. For example, progress 5 with
        // totalMinutes 10 gives speed 5.0f, interval 5 and duration 10.
        timeLapseFrameCount = progress
        TimeLapseSettings.mode = TimeLapse.MOVING
        Objects.toString(mCameraPresenter.currentMode)
        TimeLapseSettings.speed = progress.toFloat()
        TimeLapseSettings.interval = progress.toLong()
        TimeLapseSettings.duration = totalMinutes.toLong()
        isRecording2 = true
        mBottomView.updateViewState(patternType, isRecording2)
        resetCameraControls()
    }

    override fun setBitmap(bitmap: Bitmap) {
        //动画控制
        animator?.cancel()
        // The animator was cancelled above so it cannot override the alpha and visibility set at
        // the end.
        val playView: ImageView = ivPreviewOcclusionImage
        try {
            // On API 31 and above the blur is applied at draw time and the original bitmap is
            // kept. Older versions get a blurred copy from the helper. The radius is 24 in both.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val radius = 24f
                val blurEffect =
                    RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP)
                playView.setImageBitmap(bitmap)
                playView.setRenderEffect(blurEffect)
            } else {
                val blurBitmapRadius = UiAudioHelper.getInstance()
                    .blurBitmapRadius(
                        playView.context,
                        bitmap,
                        24
                    )
                playView.setImageBitmap(blurBitmapRadius)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        ivPreviewOcclusionImage.alpha = 1.0f
        ivPreviewOcclusionImage.visibility = View.VISIBLE
    }

    fun checkGuideIcon(isUserClick: Boolean): Boolean {
        var showGuide: Boolean
        a4_2.n(
            "CameraActivityKt",
            "checkGuideIcon: isUserClick = $isUserClick"
        )
        // A guide is due only when that mode's flag is still false. Other modes never show one on
        // their own.
        showGuide =
            when (getLastPatternType()) {
                PatternType.PICTURE -> {
                    !getSensorHelper().getBoolean("KEY_STANDARD_GUIDE", false)
                }

                PatternType.TIME_LAPSE -> {
                    // The time-lapse params content is hidden while recording.
                    getTimelapseView().paramsView.setContentShowing(!isRecording2)
                    !getSensorHelper().getBoolean("KEY_TIMELAPSE_GUIDE", false)
                }

                PatternType.PANORAMA -> {
                    !getSensorHelper().getBoolean("KEY_PANORAMA_GUIDE", false)
                }

                else -> {
                    false
                }
            }
        // A user click always shows the guide, even if already seen.
        if (isUserClick) {
            showGuide = true
        }
        DebugLogger.logFlag("checkGuideIcon: needToShowGuide = ", "CameraActivityKt", showGuide)
        if (showGuide) {
            // Any other mode is switched to VIDEO before the guide opens.
            if (patternType != PatternType.VIDEO && patternType != PatternType.PANORAMA && patternType != PatternType.TIME_LAPSE) {
                applyPattern(PatternType.VIDEO)
                close()
                resetZoomValue(false)
            }
            val cacheType = getLastPatternType()
            a4_2.n(
                "CameraActivityKt",
                "replaceCameraMethodGuide: type = " + patternType + ", cache = " + cacheType
            )
            showOverlayLayout()
            cameraConfig.stabilization = true
            // The fragment is built once and reused on later calls.
            if (audioConfig == null) {
                audioConfig =
                    CameraMethodGuideFragment().apply {
                        this.guideNavigator =
                            ListenerAdapter(ActionLambda(1, cacheType, this@CameraActivityKt), 23)
                        this.guideListener =
                            CameraMediaHelper(
                                12
                            )
                        this.cameraActivity =
                            CameraViewLocator(this@CameraActivityKt)
                        getSensorHelper().putBoolean(
                            "KEY_IS_V3_TUTORIAL_FIRST_RUN",
                            true
                        )
                        when (cacheType) {
                            PatternType.TIME_LAPSE -> updateBubbleValue("ID_TIMELAPSE_MODE_SWITCHER")
                            PatternType.PANORAMA -> updateBubbleValue("ID_PANORAMA_MODE_SWITCHER")
                            else -> updateBubbleValue("ID_CAMERA_PATTERN_SWITCHER")
                        }
                    }
            }
            // A failed fragment transaction is only logged; the overlay stays shown.
            try {
                androidx.fragment.app.l_2(D0()).apply {
                    g(audioConfig!!, R.id.ac_fl_beginner_guide)
                    a(false)
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
        }
        // Returns true only when no guide is shown.
        return !showGuide
    }

    fun hideFocusProgressBar() {
        mFocusDistanceProgressBarParent.visibility = View.GONE
    }
}
