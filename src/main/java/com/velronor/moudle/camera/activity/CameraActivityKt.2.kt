package com.velronor.moudle.camera.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.media.AudioManager
import android.util.Log
import android.util.Range
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import ble.BleEventListener
import app.bluetooth2.BleScannerHolder
import callback.QrCodePopupViewCallback
import capture.CountdownController
import app.camera.state.PatternController
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moment.solnenix.PlaybackFragment
import com.velronor.moment.solnenix.SolneNixStyleTutorialView
import com.velronor.moudle.camera.CameraHandler
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.receiver.MyBroadcastReceiver
import com.velronor.moudle.camera.view.AiFaceAdjustmentView
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.CameraManualView
import com.velronor.moudle.camera.view.CameraParametersView
import com.velronor.moudle.camera.view.CameraPatternView
import com.velronor.moudle.camera.view.CircleZoomView
import com.velronor.moudle.camera.view.ExampleVideoProLayout
import com.velronor.moudle.camera.view.FlashModePopup
import com.velronor.moudle.camera.view.GestureSelectionPopupView
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.PlayerStateListener
import com.velronor.moudle.camera.view.QrcodePopupView
import com.velronor.moudle.camera.view.RecordStateListener
import com.velronor.moudle.camera.view.StatusLayout
import com.velronor.moudle.camera.view.ViewStateListener
import com.velronor.moudle.camera.view.ZoomValueView
import com.calvetec.bean.BleMessage
import com.calvetec.camera2.bean.CameraZoomInfo
import com.calvetec.camera2.bean.TrackType
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.camera2.view.AICanvasView
import com.calvetec.camera2.view.SurfaceContainer
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.ToastUtils
import app.camera4.CameraConfig
import debug.DebugLogger
import app.camera.ui.CameraMethodGuideFragment
import app.camera.ui.CancelDialogFragment
import app.camera.ui.PreviewImageDialog
import app.camera3.FilterManager
import app.media4.FrameBuilder
import gesture.GestureCallback
import app.camera.Logger2
import app.merger.MergerPlaybackFragment
import logging.PreferencesUtils
import preview.CameraPreviewCallback
import app.socket.AssetHttpServer
import app.camera2.CameraSettingsHolder
import app.socket.SocketClient
import app.view.ViewHost
import app.callback.CallbackDispatcher
import app.webrtc.WebRtcManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Objects
import java.util.Timer

class CameraActivityKt : Hilt_CameraActivityKt(), View.OnClickListener, CameraPreviewCallback,
    PanoramaListener, CameraControlListener, PlayerStateListener, BleEventListener,
    RecordStateListener, ViewStateListener, GestureCallback {
    var exampleVideoProLayout: ExampleVideoProLayout? = null
    var rotationDegrees = 0
    var methodGuideFragment: CameraMethodGuideFragment? = null
    var mPresenter: MergerPlaybackFragment? = null
    var cancelDialogFragment: CancelDialogFragment? = null
    var focusController: PreviewImageDialog? = null
    var isGestureHandling = false
    var overlayLayout: FrameLayout? = null
    lateinit var mBottomView: CameraBottomView
    lateinit var aiCanvasView: AICanvasView
    var cameraManualView: CameraManualView? = null
    var cameraHandler: CameraHandler? = null
    var captureCounter: CountdownController? = null
    var broadcastReceiver: MyBroadcastReceiver? = null
    var socketClient: SocketClient? = null
    var patternController: PatternController? = null
    var maskView: View? = null
    var focusImage: ImageView? = null
    var guideView: View? = null
    lateinit var mStatusLayout: StatusLayout
    var flashImage: ImageView? = null
    var cameraParametersView: CameraParametersView? = null
    var focusAnimator: ObjectAnimator? = null
    lateinit var mCameraPatternView: CameraPatternView
    var tipView: View? = null
    var aiFaceAdjustmentView: AiFaceAdjustmentView? = null
    var isFocusLocked = false
    lateinit var circleZoomView: CircleZoomView
    lateinit var mCameraPresenter: CameraPresenter
    var webRtcManager: WebRtcManager? = null
    var callbackDispatcher: CallbackDispatcher? = null
    var zoomValueView: ZoomValueView? = null
    var assetHttpServer: AssetHttpServer? = null
    var isCameraReady = false
    var gestureLayout: FrameLayout? = null
    var qrcodePopupView: QrcodePopupView? = null
    var gestureIcon: ImageView? = null
    var mExposureBarParent: FrameLayout? = null
    var gestureText: TextView? = null
    var gestureTipLayout: LinearLayout? = null
    var trackTimer: Timer? = null
    var gestureCloseIcon: ImageView? = null
    var orientationListener: CameraOrientationListener? = null
    var flashModePopup: FlashModePopup? = null
    var isFlashOn = false
    var touchX = 0f
    var touchY = 0f
    var gestureSelectionPopupView: GestureSelectionPopupView? = null
    var lastClickTime = 0L
    var audioManager: AudioManager? = null
    var recordTimer: Timer? = null
    var solneNixTutorialView: SolneNixStyleTutorialView? = null
    var isRecording = false
    lateinit var mSurfaceContainer: SurfaceContainer
    var playbackFragment: PlaybackFragment? = null
    var isPaused = false
    var lastOrientation = -1
    var isFirstResume = false
    val cameraConfig = CameraConfig()
    var orientationType: OrientationType? = null
    val animatorSet = AnimatorSet()
    val viewHost = ViewHost()
    /**
     * Created on first use. In the code here, only setBeautyEnabled(false) reaches it.
     */
    private val filterManager: FilterManager by lazy { FilterManager() }
    val bleListener = BleMessageListener(this)
    var zoomLevel = 0
    var zoomDistance = 0.0
    var patternType: PatternType? = null

    companion object {
        @JvmStatic
        fun handleGestureTarget(
            kt: CameraActivityKt,
            state: RecordingState,
        ) {
            a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: $state")
            // Cleared before the id is examined, so the flag resets for every id, including ones
            // no branch handles.
            kt.isGestureHandling = false
            val id = state.id
            val config = kt.cameraConfig
            val lastId = state.lastMessage
            when (id) {
                2 -> {
                    a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: GESTURE_SCISSOR E")
                    a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: isRecording = ${kt.isRecording}, workState.isRecording = ${config.flashSupported}")
                    val captureController = kt.captureCounter!!
                    // The countdown starts only when none is running, nothing is recording, and
                    // the id differs from the previous message. A gesture held across several
                    // messages with the same id therefore starts it once.
                    if (!captureController.started && !kt.isRecording && id != lastId) {
                        kt.hideOverlay()
                        if (config.flashSupported) {
                            a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: startCounter 其他模式下的录制函数")
                        } else {
                            a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: startCounter 录像模式")
                            // 3000 ms countdown, the same length startCaptureCountdown uses.
                            kt.captureCounter!!.startPattern(kt.patternType, 3000L)
                            // The remote operation is sent only once the camera is ready, and only
                            // for PICTURE, VIDEO and SLOW_MOTION.
                            if (kt.isCameraReady) {
                                when (kt.patternType) {
                                    PatternType.PICTURE, PatternType.VIDEO, PatternType.SLOW_MOTION ->
                                        kt.sendWebRtcOperation(122, 1023, 3)
                                    else -> {}
                                }
                            }
                        }
                    }
                    val timeStamp = state.timeStamp
                    if (kt.isRecording) {
                        DebugLogger.logFlag("handleGestureTargetRunnable: isOpenGestureSwitch = ", "CameraActivityKt", CameraFlags.enabled)
                        if (!CameraFlags.enabled) {
                            val supportedModes = CameraFlags.supportedModes
                            a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: supportGestureList = $supportedModes")
                            // This check and the lastId == 2 check below are independent. If 2 is
                            // also in supportedModes, onRequestStopRecord runs twice for one
                            // message.
                            if (supportedModes.contains(lastId)) {
                                kt.onRequestStopRecord()
                            }
                            if (lastId == 2) {
                                // Strictly more than 1000, and the log reads it as one second. A
                                // timeStamp of exactly 1000 does not stop recording.
                                if (timeStamp > 1000L) {
                                    kt.onRequestStopRecord()
                                } else {
                                    a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: 时间小于1S，不触发手势")
                                }
                            }
                        }
                    } else if (config.flashSupported && !CameraFlags.enabled) {
                        a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: 其他录制模式下 id = $id; lastId = $lastId")
                        if (lastId == 2) {
                            if (timeStamp > 1000L) {
                                kt.onRequestStopRecord()
                            } else {
                                a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: 时间小于1S，不触发手势")
                            }
                        }
                        if (CameraFlags.supportedModes.contains(lastId)) {
                            kt.onRequestStopRecord()
                        }
                    }
                    a4_2.n("CameraActivityKt", "handleGestureTargetRunnable: GESTURE_SCISSOR X")
                }
                3 -> {
                    // Acts only when the previous id was 0 or 3. Face recognition is not opened
                    // while config.recording is set.
                    if (lastId == 0 || lastId == 3) {
                        kt.hideOverlay()
                        Log.d("CameraActivityKt", "handleGestureTargetRunnable: 识别到ok手势，开启人脸识别, ${config.recording}")
                        if (!config.recording) {
                            kt.openFaceRecognition()
                        }
                    }
                }
                5 -> {
                    val captureController = kt.captureCounter!!
                    if (captureController.started) {
                        if (lastId == 0 || lastId == 5) {
                            kt.closeFaceRecognition()
                        }
                    } else {
                        // CameraFlags.count is shared across calls and only resets when it reaches
                        // 3. Every third id 5 message while no countdown runs triggers the close,
                        // even if other ids arrive in between.
                        CameraFlags.count += 1
                        Log.d("CameraActivityKt", "handleGestureTargetRunnable:手掌手势识别开始, isOpenGestureSwitch=${CameraFlags.enabled}, countWhileGesturePaper=${CameraFlags.count}")
                        if (CameraFlags.count == 3) {
                            if (!CameraFlags.enabled) {
                                kt.hideOverlay()
                                kt.closeFaceRecognition()
                            }
                            // Resets even when CameraFlags.enabled skips the close, so the next
                            // trigger again needs three messages.
                            CameraFlags.count = 0
                        }
                    }
                }
            }
            // Runs for every id, including unhandled ones.
            CameraFlags.elapsedTime = state.curRecordingTime
        }

        @JvmStatic
        fun releaseMergerPlayback(kt: CameraActivityKt) {
            val fragment = kt.mPresenter
            if (fragment != null) {
                kt.addFragment(fragment)
                val playback = kt.mPresenter!!.playbackView
                if (playback != null) {
                    // The merger is released and then set to null, so a second call finds nothing
                    // left to release.
                    playback.merger?.let {
                        it.release()
                        playback.merger = null
                    }
                }
                kt.mPresenter = null
                kt.hideOverlayLayout()
            }
        }

        @JvmStatic
        fun restoreCameraControls(kt: CameraActivityKt) {
            kt.mExposureBarParent?.visibility = View.GONE
            kt.qrcodePopupView?.setQrBitmap(null)
            kt.mBottomView.setClickable(true)
            kt.mCameraPatternView.setBanTouching(false)
            kt.mStatusLayout.setIsAllowClick(true)
            kt.updateFocusMode()
        }

        @JvmStatic
        fun setTrackType(
            kt: CameraActivityKt,
            type: TrackType,
        ) {
            Objects.toString(type)
            synchronized(Logger2::class.java) {}
            kt.cameraConfig.trackType = type
        }

        @JvmStatic
        fun handleAiCanvasTap(
            kt: CameraActivityKt,
        ) {
            // While capturing, the track is stopped and the preview rect reset before the track
            // timer restarts. Otherwise only face recognition is closed. The selection is cleared
            // in both cases.
            if (kt.cameraConfig.capturing) {
                kt.stopTimerTask()
                kt.mCameraPresenter.stopTrack()
                kt.resetPreviewRect()
                kt.startTrackTimerTask()
                kt.closeObjectRecognition()
                kt.aiCanvasView.clearSelection()
            } else {
                kt.closeFaceRecognition()
                kt.aiCanvasView.clearSelection()
            }
            kt.aiCanvasView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            // Task 11 is posted only in MOMENT_SMART_HITCHCOCK with CameraSettingsHolder not
            // expanded.
            if (kt.patternType == PatternType.MOMENT_SMART_HITCHCOCK && !CameraSettingsHolder.getInstance().expanded) {
                kt.runOnUiThread(CameraActivityTask(11, kt))
            }
        }

        @JvmStatic
        fun playTutorialVideos(kt: CameraActivityKt) {
            kt.solneNixTutorialView?.apply {
                hideBestDurationTip()
                setVideo1PlayState(true)
                setVideo2Visible(true)
                setVideo2PlayState(true)
            }
        }

        @JvmStatic
        fun sendGridType(
            type: Int,
            kt: CameraActivityKt,
        ) {
            a4_2.n("CameraActivityKt", "sendGridTypeToRemote: $type")
            // The mapping is not monotonic: 1 maps to 1014 and 2 to 1013. Any other type,
            // negatives included, maps to 1015. For example, type 2 sends operation 110 with 1013.
            val gridType = when (type) {
                0 -> 1012
                1 -> 1014
                2 -> 1013
                else -> 1015
            }
            kt.sendWebRtcOperation(110, gridType)
        }

        @JvmStatic
        fun showMomentPattern(kt: CameraActivityKt) {
            kt.showCancelDialog(PatternType.MOMENT, true)
        }

        @JvmStatic
        fun showCircleZoom(kt: CameraActivityKt) {
            kt.hideStatusLayout()
            kt.circleZoomView.setCurrentZoomRatio(kt.mCameraPresenter.zoomRatio)
            kt.circleZoomView.visibility = View.VISIBLE
        }

        @JvmStatic
        fun showImagePreview(
            kt: CameraActivityKt,
            path: String,
        ) {
            Log.d("CameraActivityKt", "showImagePreview: ")
            // Does nothing when overlayLayout is null. The other panels are hidden before the
            // dialog is added, and the overlay is shown last.
            kt.overlayLayout?.let { container ->
                kt.hideAiOnlineHint()
                kt.hideBottomView()
                kt.hideCameraPattern()
                kt.hideLeftView()
                val dialog = PreviewImageDialog(path)
                kt.focusController = dialog
                dialog.updateOrientation(kt.orientationType)
                dialog.listener = CameraActivityTrackListener(kt)
                kt.addFragmentToLayout(dialog, container)
                kt.showOverlayLayout()
            }
        }

        @JvmStatic
        fun showQrcodePopup(
            kt: CameraActivityKt,
            bitmap: Bitmap,
        ) {
            // Every other panel and popup is closed first, so nothing stays on top of the QR
            // popup.
            kt.hideFocusProgressBar()
            kt.hideManualViews()
            kt.hideCameraModeTip()
            kt.dismissPopupWindow()
            kt.dismissGuidePopup()
            kt.hideCancelDialog()
            kt.hideOverlay()
            kt.hideResolutionFpsView()
            kt.onEmptyUpdate()
            // Inflated lazily, once. After inflate() the ViewStub leaves the hierarchy, so if no
            // QrcodePopupView was found, later calls get a null stub and skip this block.
            if (kt.qrcodePopupView == null) {
                val stub = kt.findViewById<ViewStub>(R.id.ac_stub_qrcode_view)
                if (stub != null) {
                    val inflated = stub.inflate()
                    // Throws if the inflated layout lacks layout_qrcode_view_parent.
                    val container = inflated.findViewById<FrameLayout?>(R.id.layout_qrcode_view_parent)!!
                    // Yields null only when the container has no children. A first child of
                    // another type throws ClassCastException.
                    val popupView = container.children.firstOrNull() as QrcodePopupView?
                    if (popupView == null) {
                        ToastUtils.showToast(kt, 1, "null child view!!!")
                    } else {
                        popupView.setCallback(QrCodePopupViewCallback(kt, popupView))
                        kt.qrcodePopupView = popupView
                        kt.mExposureBarParent = container
                        // The height is 3.34 × dp_100 when unrotated and twice that otherwise. If
                        // dp_100 resolves to 300 px, that gives 1002 px or 2004 px.
                        if (inflated.rotation == 0f) {
                            kt.qrcodePopupView?.let {
                                val dimensionPixelSize = it.resources.getDimensionPixelSize(R.dimen.dp_100)
                                it.layoutParams.height = (dimensionPixelSize * 3.34).toInt()
                            }
                        } else {
                            kt.qrcodePopupView?.let {
                                val dimensionPixelSize = it.resources.getDimensionPixelSize(R.dimen.dp_100)
                                it.layoutParams.height = (dimensionPixelSize * 6.68).toInt()
                            }
                        }
                    }
                }
            }
            // Runs on every call, not only after inflation, so a repeated call refreshes the
            // bitmap and layout.
            kt.mExposureBarParent?.visibility = View.VISIBLE
            kt.updateExposureBarRotation()
            kt.qrcodePopupView?.setQrBitmap(bitmap)
            kt.qrcodePopupView?.apply {
                // Stage 1 shows the title, QR image, scan tip and refresh button, and hides the
                // gif, progress, back, hotspot, Wi-Fi and loading views.
                stage = 1
                layoutParams.width = resources.getDimensionPixelSize(R.dimen.dp_230)
                titleView.visibility = View.VISIBLE
                titleView.setText(R.string.HH_Camera_RemoteAccess_ScanCode)
                qrCodeImage.visibility = View.VISIBLE
                scanTipView.visibility = View.VISIBLE
                refreshButton.visibility = View.VISIBLE
                // Inside apply, this is the QrcodePopupView, so the popup itself handles refresh
                // clicks.
                refreshButton.setOnClickListener(this)
                descriptionView.setText(R.string.HH_Camera_RemoteAccess_LANTips)
                gifLayout.visibility = View.GONE
                progressView.visibility = View.GONE
                backButton.visibility = View.GONE
                hotspotView.visibility = View.GONE
                wifiNameView.visibility = View.GONE
                wifiPasswordView.visibility = View.GONE
                retryButton.visibility = View.GONE
                loadingView.visibility = View.GONE
            }
            kt.hideFocusView()
            // Blocks the bottom bar, pattern view and status layout while the popup is up.
            // restoreCameraControls reverses this.
            kt.mBottomView.setClickable(false)
            kt.mCameraPatternView.setBanTouching(true)
            kt.mStatusLayout.setIsAllowClick(false)
            kt.updateFocusMode()
        }

        @JvmStatic
        fun resetBleTracking() {
            val ble = BleScannerHolder.instance
            // Nothing is sent when no device is connected. Pending TRACK messages on the
            // connecting device are removed before the frame is sent as NORMAL.
            if (ble.isConnected) {
                ble.connectingDevice?.removeMessages(BleMessage.Type.TRACK)
                ble.sendMessage(FrameBuilder.getSharedInstance().buildFrameCode100(0), BleMessage.Type.NORMAL, null)
            }
        }

        // Copies the zoom infos with the lower zoom bound clamped to at least 1x.
        @JvmStatic
        fun copyZoomInfos(list: List<CameraZoomInfo>): ArrayList<CameraZoomInfo> =
            list.mapTo(ArrayList(list.size)) { info ->
                CameraZoomInfo(
                    info.cameraId,
                    info.lensFacing,
                    info.equivalentFocalLength,
                    Range(Math.max(1.0f, info.zoomRange.lower.toFloat()), info.zoomRange.upper),
                )
            }

        @JvmStatic
        fun startCaptureCountdown(kt: CameraActivityKt) {
            val duration = 3000L
            a4_2.L("CameraActivityKt", "startCaptureCountdownTimer: duration = $duration")
            kt.captureCounter?.startPattern(kt.patternType, duration)
        }
    }

    /**
     * Launched on the main dispatcher, so the caller's thread does not matter for UI work.
     */
    override fun onRemoteControl(command: Int, value: Int, extra: Int) {
        CoroutineScope(Dispatchers.Main).launch {
            // Arguments are reordered: extra is passed before value.
            applyRemoteControl(command, extra, value)
        }
    }

    fun showSolneNixTutorial() {
        cameraConfig.tutorialShown = true
        solneNixTutorialView?.visibility = View.VISIBLE
        // The pattern is forced to VIDEO before updateUiForPattern, so the UI is built for the new
        // pattern.
        applyPattern(PatternType.VIDEO)
        updateUiForPattern()
    }

    fun saveDeviceStatus() {
        // Fails early when the status layout is not yet initialized.
        mStatusLayout
        val ble = BleScannerHolder.instance
        // Nothing is stored while disconnected. The status layout refreshes between the two
        // writes.
        if (ble.isConnected) {
            val deviceState = ble.deviceState
            PreferencesUtils.put(this, deviceState.workMode, "WORK_MODE")
            mStatusLayout.refreshStatus()
            PreferencesUtils.put(this, deviceState.steadyStyle, "STEADY_STYLE")
        }
    }

    fun setBeautyEnabled(enabled: Boolean) {
        cameraConfig.beautyEnabled = enabled
        // Called whether the flag is set or cleared.
        notifyAudioState(true)
        val panel = getZoomHelper()
        // Enabling only sets the flag. Disabling clears the filter and beauty selections and
        // resets the filter view, then applies a null filter.
        if (!enabled) {
            panel.filterSelector.select(null, 0)
            panel.beautyView.beautyAdapter.selected = null
            val filterView = panel.beautyFilterView
            filterView.setEnableFilter(false)
            filterView.resetFilter()
        }
        if (!enabled) {
            filterManager.applyFilter(null, 50)
        }
    }

    fun clearAiCanvas() {
        val config = cameraConfig
        // Skipped while recording or capturing, so any overlays drawn then stay visible.
        if (!config.recording && !config.capturing) {
            val view = aiCanvasView
            synchronized(view) {
                // Removes only the callbacks and messages posted with the view as token.
                view.drawHandler.removeCallbacksAndMessages(view)
                view.isShowing = false
                view.clearFaces()
                view.clearTargets()
                view.clearSelection()
                // postInvalidate also works when this runs off the UI thread.
                view.postInvalidate()
            }
        }
    }

    override fun getPreviewContainer(): ViewGroup = mSurfaceContainer

    fun restartObjectRecognition() {
        // Task 6 runs 300 ms after closing. This throws if cameraHandler is still null.
        closeObjectRecognition()
        cameraHandler!!.postDelayed(CameraActivityTask(6, this), 300L)
    }
}
