package com.velronor.moudle.camera.activity

import action.ActionCallback
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.util.ArraySet
import android.util.Rational
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import ble.BleClient
import app.callback.CallbackDispatcher
import codec.HexUtils
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moment.solnenix.ExportViewModel
import com.velronor.moment.solnenix.PlaybackFragment
import com.velronor.moment.solnenix.SolneNixStyleTutorialView
import com.velronor.moudle.camera.CameraHandler
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.bean.ResultVideo
import com.velronor.moudle.camera.view.AiFaceAdjustmentView
import com.velronor.moudle.camera.view.BleEventListener
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.CameraLeftView
import com.velronor.moudle.camera.view.CameraManualView2
import com.velronor.moudle.camera.view.CameraMomentView
import com.velronor.moudle.camera.view.CircleZoomView
import com.velronor.moudle.camera.view.CountDownPopup
import com.velronor.moudle.camera.view.ExampleVideoProLayout
import com.velronor.moudle.camera.view.GestureSelectionPopupView
import com.velronor.moudle.camera.view.MomentPlayView
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.PanoramaTypePopup
import com.velronor.moudle.camera.view.PlayerStateListener
import com.velronor.moudle.camera.view.RecordStateListener
import com.velronor.moudle.camera.view.RecognitionLayout
import com.velronor.moudle.camera.view.StatusLayout
import com.velronor.moudle.camera.view.TimeShowBar
import com.velronor.moudle.camera.view.ZoomValueView
import com.velronor.moudle.camera.view.intelligencezoom.IntelligenceZoomView
import com.calvetec.camera2.camera.CaptureFile
import com.calvetec.camera2.camera.RecordStatus
import com.calvetec.camera2.camera.RecordStatusListener
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.camera2.view.AICanvasView
import com.calvetec.camera2.view.HFocusView
import com.calvetec.camera2.view.SurfaceContainer
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.ColorPaintParams
import logging.PlatformAdapter
import logging.PreferencesUtils
import config.RecordConfig
import app.camera.control.CameraControl
import dagger.hilt.android.AndroidEntryPoint
import debug.DebugLogger
import effects.CameraEffectsContainerView
import app.state.BoolState
import java.io.File
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.velronor.moudle.camera.view.ViewStateListener
import log.Logger
import org.greenrobot.eventbus.ThreadMode
import protocol.PacketCodec
import app.camera2.CameraSettingsHolder
import task.TaskDispatcher
import task.TaskExecutor
import app.viewmodel.StateViewModel
import app.webrtc.WebRtcManager

@AndroidEntryPoint
class CameraActivityKt : Hilt_CameraActivityKt(), View.OnClickListener, CameraControl, PlayerStateListener, PanoramaListener, RecordStateListener, ActionCallback, BleEventListener, CameraControlListener, ViewStateListener {
    var fragmentProvider: RecordFinishCallback? = null
    var modeLayout: RelativeLayout? = null
    var gestureLayout: RelativeLayout? = null
    var rootLayout: RelativeLayout? = null
    var bottomBarLayout: RelativeLayout? = null
    var overlayView: View? = null
    lateinit var mTvCountdown: TextView
    lateinit var zoomValueView: ZoomValueView
    lateinit var circleZoomView: CircleZoomView
    var manualView2: CameraManualView2? = null
    lateinit var mStatusLayout: StatusLayout
    var recognitionLayout: RecognitionLayout? = null
    var gestureSelectionPopup: GestureSelectionPopupView? = null
    var recordStatus: RecordStatus? = null
    var cameraStatusView: PanoramaTypePopup? = null
    var cameraSettingsView: CountDownPopup? = null
    var cameraIcon: ImageView? = null
    var previewImage: ImageView? = null
    var effectsView: CameraEffectsContainerView? = null
    var isGridEnabled = false
    var focusLocked = false
    val matrixValues: FloatArray
    var zoomRatio = 0.0
    val cameraConfig: RecordConfig
    var isPaused2 = false
    lateinit var mCameraMomentView: CameraMomentView
    var resultVideo: ResultVideo? = null
    lateinit var mMomentPlayView: MomentPlayView
    var intelligenceZoomView: IntelligenceZoomView? = null
    var patternType: PatternType? = null
    lateinit var mCameraLeftView: CameraLeftView
    lateinit var mBottomView: CameraBottomView
    var isAutoFocus = false
    var handler: CameraHandler? = null
    lateinit var mCameraPresenter: CameraPresenter
    var isInitialized = false
    var isCameraReady2 = false
    var isRecording2 = false
    var focusView: HFocusView? = null
    lateinit var aiCanvasView: AICanvasView
    var isExposureLocked = false
    var exampleVideoLayout: ExampleVideoProLayout? = null
    var isMuted = false
    var cameraSession: CameraSession? = null
    lateinit var orientationType: OrientationType
    var overlayLayout2: RelativeLayout? = null
    var aiFaceAdjustmentView: AiFaceAdjustmentView? = null
    var mPanoramaController: StateViewModel? = null
    var mSolneNixController: ExportViewModel? = null
    var solneNixController: PlaybackFragment? = null
    var counter = 0
    var isExiting = false
    var mCurrentIndex = 0
    var lastSwitchTime: Long = 0
    var overlayLayout: FrameLayout? = null
    var solneNixTutorialView: SolneNixStyleTutorialView? = null
    var deviceController: WebRtcManager? = null
    val cameraPropertyHelper: CallbackDispatcher
    var surfaceContainer: SurfaceContainer? = null
    var timeShowBar2: TimeShowBar? = null
    var bottomHidden = false
    var modeTipTask: CameraActivityTimerTask? = null

    override fun unlockExposure() {
        com.calvetec.camera2.camera.CameraConfig.isTimeLapse = false
    }

    fun hideMomentView() {
        mCameraMomentView.visibility = View.GONE
        val activePlayer = mCameraMomentView.player
        // The player is released when the view is hidden, so a later show must create or attach a
        // new one.
        if (activePlayer != null) activePlayer.release() else PlatformAdapter.getInstance()
    }

    fun hideTimeShowBar() {
        timeShowBar2?.apply {
            visibility = View.GONE
            // The time info is reset to its initial value and pushed to the bar, so the next show
            // starts from that value rather than the last recorded time.
            timeInfo.reset(initialTime)
            updateTimeInfo(timeInfo)
        }
    }

    /**
     * Slow motion never snaps below 1.0x. Without a reset, the current ratio snaps down to the
     * lower bound of the band that contains it.
     */
    fun resetZoomValue(resetFlag: Boolean) {
        hideCameraSettings()
        var latestRatio = mCameraPresenter.zoomRatio
        val zoomRatios = mCameraPresenter.zoomInfos()
        a4_2.n("CameraActivityKt", "resetZoomValue: zoomRatio = $latestRatio, zoomRatioList = $zoomRatios")
        // This clamp is applied before the band search, so a slow-motion ratio of 0.6 is treated
        // as 1.0.
        if (patternType == PatternType.SLOW_MOTION && latestRatio < 1.0f) {
            latestRatio = 1.0f
        }
        // With a single zoom range there are no bands to pick from, so the zoom always returns to
        // 1.0x.
        if (zoomRatios.size == 1 || resetFlag) {
            a4_2.n("CameraActivityKt", "resetZoomValue: set zoom to 1.0f")
            zoomValueView.setZoomRatio(1.0f)
            mCameraPresenter.applyZoom(1.0f)
            circleZoomView.setCurrentZoomRatio(1.0f)
        } else if (zoomRatios.size > 1) {
            // The set merges 1.0, every range's lower bound and the last range's upper bound, so
            // repeated values collapse. For ranges [0.6,1.0], [1.0,2.0] and [2.0,10.0], the set is
            // {0.6, 1.0, 2.0, 10.0}.
            val ratioSet = ArraySet<Float>().apply {
                add(1.0f)
                addAll(zoomRatios.map { it.zoomRange.lower })
                add(zoomRatios.last().zoomRange.upper)
            }
            a4_2.n("CameraActivityKt", "resetZoomValue: ratios = $ratioSet")
            // The loop stops on reaching index size-2, before that pair is read. With the four
            // values above, only [0.6,1.0) and [1.0,2.0) are tested, so a ratio of 5.0 leaves the
            // zoom unchanged.
            for (index in ratioSet.indices) {
                val lower = ratioSet.valueAt(index)
                if (index == ratioSet.size - 2) break
                val upper = ratioSet.valueAt(index + 1)
                a4_2.n("CameraActivityKt", "resetZoomValue: lower = $lower, zoomRatio = $latestRatio, upper = $upper")
                // The upper bound is exclusive, so a ratio of exactly 2.0 falls in the band that
                // starts at 2.0.
                if (latestRatio in lower..<upper) {
                    a4_2.n("CameraActivityKt", "resetZoomValue: lower = $lower")
                    zoomValueView.setZoomRatio(lower)
                    circleZoomView.setCurrentZoomRatio(lower)
                    mCameraPresenter.applyZoom(lower)
                    break
                }
            }
        }
    }

    /**
     * This handler is delivered on the main thread, so the dialog can be shown directly.
     */
    @lo.h_2(threadMode = ThreadMode.MAIN)
    fun showECheckBlePerRet(blePerRet: BoolState) {
        if (blePerRet.enabled) {
            showOpenDialog()
        }
    }

    /**
     * The order matters here. The special pattern and elapsed time must be set before the record
     * callback is attached.
     */
    override fun setCallback(onRecordListener: RecordStatusListener) {
        a4_2.n("CameraActivityKt", "startVideoRecord: E onRecordListener = $onRecordListener")
        SystemClock.elapsedRealtime()
        mBottomView.setCameraOperationClickable(true)
        setRecordingState(true)
        isMuted = false
        mCameraPresenter.specialPattern = isSpecialPattern()
        a4_2.L("CameraActivityKt", "startVideoRecord: cameraMode = " + mCameraPresenter.cameraMode)
        // Reset first, so a pattern with no positive moment duration starts counting from zero.
        cameraConfig.elapsedTime = 0L
        if (patternType == PatternType.MOMENT_HITCHCOCK || patternType == PatternType.FANTASY_ROTATE || patternType == PatternType.TIME_LAPSE_MOVING || patternType == PatternType.PANORAMIC) {
            val duration = mMomentPlayView.getDuration(patternType)
            a4_2.n("CameraActivityKt", "startVideoRecord: momentDuration = $duration")
            // A duration of zero or less keeps the zero start, and the bottom view is not shown.
            if (duration > 0) {
                cameraConfig.elapsedTime = duration
                showBottomView2()
            }
        }
        // These patterns play the moment preview while recording. HITCHCOCK and TIME_LAPSE_MOVING
        // only take the duration and do not start the preview.
        if (patternType == PatternType.FANTASY_ROTATE || patternType == PatternType.MOMENT_INCEPTION || patternType == PatternType.PANORAMIC || patternType == PatternType.MOBILE_DELAY) {
            mMomentPlayView.play()
        }
        mCameraPresenter.setRecordCallback(onRecordListener)
        // This flag makes applyOrientation keep the bottom layouts hidden while recording.
        bottomHidden = true
        hideCancelDialog()
        a4_2.n("CameraActivityKt", "startVideoRecord: X")
    }

    override fun toggleFlash() {
        hideResolutionFpsView()
        hideResolutionSpeedView()
        recognitionLayout?.apply {
            if (visibility == View.VISIBLE) {
                hideRecognitionView()
            }
        }
    }

    fun hideExampleVideo() {
        exampleVideoLayout?.apply {
            if (visibility == View.VISIBLE) {
                release()
                visibility = View.GONE
                if (mCameraLeftView.listeners.size > 0) {
                    throw androidx.privacysandbox.ads.adservices.java.internal.l_2.n(0, mCameraLeftView.listeners)
                }
            }
        }
    }

    fun hideTimelapseParamsView() {
        a4_2.n("CameraActivityKt", "hideTimelapseParamsView: ")
        val controller = timelapseView
        val paramsViewParent = controller.paramsViewParent
        a4_2.n("TimelapseViewController", "hideParamsView: mTimelapseParamsViewParent.isVisible = " + (paramsViewParent.visibility == View.VISIBLE))
        // The exit command is sent only while the panel is visible, so repeated calls do not
        // resend it.
        if (paramsViewParent.visibility == View.VISIBLE) {
            a4_2.n("TimelapseViewController", "hideParamsView: notifyExitTimelapseMode")
            // Tells the device to leave time-lapse mode
            val command = byteArrayOf(102, HexUtils.intToByte(0), HexUtils.intToByte(0), 0, HexUtils.intToByte(0))
            // o_2.z() chooses between the V2 and the original packet framing for the same five
            // command bytes.
            val packet = if (androidx.recyclerview.widget.o_2.z()) {
                PacketCodec.encodeV2(command)
            } else {
                PacketCodec.encode(command)
            }
            BleClient.instance.write(packet)
            a4_2.n("NormalTimeDataUtils", "sendNormalTimeMessage: cmd = " + HexUtils.bytesToHex(packet))
        }
        // INVISIBLE keeps the panel's layout space, while the tip is removed from layout entirely.
        paramsViewParent.visibility = View.INVISIBLE
        controller.paramsTipView.visibility = View.GONE
        timelapseView.paramsTipView.visibility = View.GONE
    }

    fun saveVideoFileAndShowQuickPlayback(pattern: PatternType?, captureFile: CaptureFile) {
        a4_2.n("CameraActivityKt", "saveVideoFileAndShowQuickPlayback: $pattern >> $captureFile")
        PreferencesUtils.putStringPref(this, "NEW_THUMBNAIL", captureFile.filePath)
        // Below Android Q, the file is announced to the media scanner by broadcast so it appears
        // in the gallery. From Q on, this broadcast is deprecated.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(File(captureFile.filePath))
            sendBroadcast(intent)
        }
        // This throws if no RecordFinishCallback has been set before a save.
        fragmentProvider!!.onSaved(captureFile.filePath)
        DebugLogger.logBoolean("saveVideoFileAndShowQuickPlayback: isEnableFastPlayback = ", "CameraActivityKt", cameraConfig.faceDetect)
        // Quick playback is offered only when faceDetect is on and the capture is a plain video,
        // slow-motion, time-warp or time-lapse clip.
        val shouldPromptSameStyle = cameraConfig.faceDetect && (pattern == PatternType.VIDEO || pattern == PatternType.SLOW_MOTION || pattern == PatternType.TIME_WARP || pattern == PatternType.TIME_LAPSE)
        if (shouldPromptSameStyle) {
            // This runs on the main dispatcher because the fragment is shown through
            // supportFragmentManager.
            CoroutineScope(Dispatchers.Main).launch {
                val videoInfo = extractVideoInfo(captureFile)
                a4_2.n("CameraActivityKt", "saveVideoFileAndShowQuickPlayback: videoInfo = ${videoInfo.first} , uri = ${videoInfo.second}/${videoInfo.third}")
                val source = com.velronor.solnenix.VideoSource.Uri(videoInfo.second)
                // The Rational is built as third over first of the extracted video info.
                val state = com.velronor.solnenix.shareToPager.VideoProperties(50, Rational(videoInfo.third, videoInfo.first), 6, source)
                DebugLogger.logDebug("saveVideoFileAndShowQuickPlayback: onSavePlaybackVideo", "CameraActivityKt")
                val primary = UtilsLogic.findViewInRoot(this@CameraActivityKt, R.id.layout_vg_top_primary)
                // If the top container is not in the view tree, the playback fragment is skipped
                // and the file stays saved.
                if (primary != null) {
                    val parent = primary as ViewParent
                    val container = com.velronor.moment.models.entity.Container(primary, parent)
                    DebugLogger.logDebug("saveVideoFileAndShowQuickPlayback: onSavePlaybackVideo e " + container.view, "CameraActivityKt")
                    solneNixController = PlaybackFragment.newInstance(captureFile.filePath, state, container)
                    solneNixController!!.show(supportFragmentManager, PlaybackFragment.TAG)
                } else {
                    DebugLogger.logDebug("saveVideoFileAndShowQuickPlayback: onSavePlaybackVideo view is null, return", "CameraActivityKt")
                }
            }
        }
    }

    fun disableCameraState() {
        Objects.toString(patternType)
        synchronized(Logger::class.java) {}
        // This throws if the session has not been assigned.
        cameraSession!!.setEnabled(false)
    }

    override fun cancelCapture() {
        timeShowBar2!!.start()
    }

    fun hideFocusView() {
        focusView?.visibility = View.GONE
    }

    fun hideTimelapseParams() {
        val controller = timelapseView
        controller.paramsViewParent.visibility = View.INVISIBLE
        controller.paramsTipView.visibility = View.GONE
    }

    fun saveVideoFileDirectly(sourcePath: String) {
        a4_2.n("CameraActivityKt", "saveVideoFileDirectly: E path = $sourcePath")
        // Paths containing "files" are handed to SaveVideoRunnable on the task executor. Any other
        // path is published in place and stored as the newest thumbnail.
        if (sourcePath.contains("files")) {
            val poolSize = TaskDispatcher.poolSize
            TaskExecutor.instance.execute(SaveVideoRunnable(this@CameraActivityKt, sourcePath))
        } else {
            setOutputPath(sourcePath)
            sendMessage(sourcePath)
            PreferencesUtils.putStringPref(currentActivity, "NEW_THUMBNAIL", sourcePath)
        }
        a4_2.n("CameraActivityKt", "saveVideoFileDirectly: X")
    }

    fun startDrawAIRect() {
        a4_2.n("CameraActivityKt", "startDrawAIRect: ")
        aiCanvasView.apply {
            // The check and the post happen under the view's lock. This means two callers cannot
            // both see running as false and start two draw loops.
            synchronized(this) {
                if (!running) {
                    // Pending posts are cleared before reposting, so at most one draw cycle is
                    // queued.
                    drawHandler.removeCallbacksAndMessages(this)
                    running = true
                    drawHandler.post(this)
                }
            }
        }
    }

    override fun close() {
        // Earlier pending 3054 messages are removed, so rapid calls collapse into one delayed
        // message. That message is handled 50 ms later and carries the current lens facing.
        handler!!.apply {
            removeMessages(3054)
            val message = obtainMessage()
            message.what = 3054
            message.obj = com.calvetec.camera2.camera.CameraConfig.lensFacing
            sendMessageDelayed(message, 50)
        }
        PlatformAdapter.getInstance().logIfEnabled("cameraResolutionLog", " onPreparation== 获取 分辨率 信息 .....", true)
    }

    override fun onVideoResult(resultVideo: ResultVideo) {
        Objects.toString(resultVideo)
        synchronized(Logger::class.java) {}
        this.resultVideo = resultVideo
        mMomentPlayView.setResultVideoDemo(resultVideo)
        // This throws if intelligenceZoomView was never assigned.
        intelligenceZoomView!!.setBackResultVideo(resultVideo)
    }

    fun hideRecognitionView() {
        recognitionLayout?.visibility = View.GONE
    }

    fun hideOverlayLayout() {
        overlayLayout?.also {
            if (it.visibility == View.VISIBLE) {
                it.visibility = View.GONE
            }
        }
    }

    fun applyOrientation(orientation: Int) {
        // Orientations 0 and 270 map to a 270-degree rotation, and every other value maps to 0.
        // For example, 90 gives 0 and 0 gives 270.
        isInitialized = orientation == 0 || orientation == 270
        val degree = if (isInitialized) 270 else 0
        counter = orientation
        mTvCountdown.rotation = degree.toFloat()
        mMomentPlayView.setLocation(degree)
        val paintParams = ColorPaintParams.getInstance()
        val currentOrientation = counter
        // The paint params are rotated only once they have both a container and an attached view.
        if (ColorPaintParams.container != null && paintParams.attachedView != null) {
            paintParams.applyOrientation(currentOrientation)
        }
        val platformAdapter = PlatformAdapter.getInstance()
        val isExpanded = CameraSettingsHolder.getInstance().isExpanded
        // While the bottom is hidden during recording, these layouts stay gone whatever the
        // orientation. The !! throws if any of them was never assigned.
        if (bottomHidden) {
            if (isInitialized) {
                gestureLayout!!.visibility = View.GONE
                bottomBarLayout!!.visibility = View.GONE
                modeLayout!!.visibility = View.GONE
                overlayLayout2!!.visibility = View.GONE
            } else {
                gestureLayout!!.visibility = View.GONE
                bottomBarLayout!!.visibility = View.GONE
                modeLayout!!.visibility = View.GONE
                overlayLayout2!!.visibility = View.GONE
            }
        }
        PlatformAdapter.getInstance()
    }

    fun enableCameraState() {
        Objects.toString(patternType)
        synchronized(Logger::class.java) {}
        cameraSession!!.setEnabled(true)
    }

    override fun setMirror(mirrorX: Boolean, mirrorY: Boolean) {
        isExposureLocked = mirrorX
        isGridEnabled = mirrorY
        applyPattern(PatternType.MOMENT_SMART_HITCHCOCK)
    }

    fun hideStatusLayout() {
        mStatusLayout.isVisible = false
    }

    fun resetCameraControls() {
        setRecordingState(true)
        hideAiOnlineHint()
        hideCameraParameters()
        // INVISIBLE keeps the album button's space, so the bottom layout does not shift.
        mBottomView.albumButton.visibility = View.INVISIBLE
        hideBottomBar()
    }

}
