package com.velronor.moudle.camera.activity

import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.o_2
import app.bluetooth2.BleScannerHolder
import ble.BleEventListener
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moment.solnenix.SolneNixStyleTutorialView
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.bean.SmartHitchcockState
import com.velronor.moudle.camera.view.BilocationView
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.CameraMomentView
import com.velronor.moudle.camera.view.CameraPatternView
import com.velronor.moudle.camera.view.MomentPlayView
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.PlayerStateListener
import com.velronor.moudle.camera.view.RecognitionLayout
import com.velronor.moudle.camera.view.RecordStateListener
import com.velronor.moudle.camera.view.ViewStateListener
import com.velronor.moudle.camera.view.intelligencezoom.IntelligenceZoomView
import com.calvetec.bean.BleConnectStatus
import com.calvetec.camera2.bean.PanoramaType
import com.calvetec.camera2.bean.TimelapseTrackMode
import com.calvetec.camera2.camera.RecordStatus
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.hohempro.baselib.bean.MicStateConnect
import com.calvetec.hohempro.baselib.utils.ColorPaintParams
import app.camera4.CameraConfig
import app.camera.control.CameraControl
import debug.DebugLogger
import gimbal.GimbalMotion
import hex.HexUtils
import app.view.ViewHost
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.camera.Logger2
import merger.CamcorderHelper
import merger.MergerTask
import app.core.MicManager
import overlay.BottomOverlayController
import packet.ProtocolLogger
import logging.PreferencesUtils
import app.protocol.ByteUtils
import segment.SegmentedMomentView
import app.camera2.CameraSettingsHolder

class CameraActivityKt : Hilt_CameraActivityKt(), View.OnClickListener,
    CameraControl, PlayerStateListener, RecordStateListener, CameraControlListener,
    BleEventListener, PanoramaListener, ViewStateListener, ViewHost {
    var mPresenter: SegmentedMomentView? = null
    var mergerTask: MergerTask? = null
    var cameraController: BottomOverlayController? = null
    lateinit var mBottomView: CameraBottomView
    lateinit var mCameraMomentView: CameraMomentView
    var cameraHelper: CamcorderHelper? = null
    lateinit var mCameraPatternView: CameraPatternView
    var recognitionLayout: RecognitionLayout? = null
    lateinit var mCameraPresenter: CameraPresenter
    var solneNixTutorialView: SolneNixStyleTutorialView? = null
    var isRecording = false
    lateinit var mMomentPlayView: MomentPlayView
    var intelligenceZoomView: IntelligenceZoomView? = null
    var bilocationView: BilocationView? = null
    var recordStatus: RecordStatus? = null
    val cameraConfig: CameraConfig
    var counter = 0
    var patternType: PatternType

    override fun onClickBtnCapture() {
        a4_2.n(
            "CameraActivityKt",
            "onClickBtnCapture: mPatternType = $patternType, isRecording = $isRecording <> ${cameraConfig.flashSupported}"
        )
        // In any mode except PICTURE, a tap with no preview and no recording only restarts the
        // preview.
        if (patternType != PatternType.PICTURE && !isPreviewing() && !isRecording) {
            startPreview()
            return
        }
        toggleQuickControlVisibility()
        if (cameraConfig.mirrored) {
            solneNixTutorialView?.let {
                it.setVideo2Visible(false)
                it.setVideo2PlayState(false)
            }
        }
        // While a moment is playing, the tap only stops it and nothing else runs.
        val moment = mMomentPlayView.moment
        if (moment != null) {
            moment.callback?.onStop(moment)
            return
        }
        hideCounter()
        cancelCounter()
        updateQuickControlView()
        togglePatternIfNeeded()
        if ((patternType.isNormalPattern() || patternType == PatternType.PANORAMA) && !isRecording && isPanelExpanded()) {
            startRecording()
            collapsePanel()
            toggleQuickControlVisibility()
        }
        // 拍照、录像
        if (patternType == PatternType.PICTURE) {
            onClickBtnPhoto()
        } else if (patternType == PatternType.VIDEO || patternType == PatternType.TIME_WARP) {
            a4_2.n("CameraActivityKt", "onClickBtnCapture: mPatternType = $patternType, isRecording = $isRecording")
            if (!isRecording) {
                if (patternType == PatternType.VIDEO || patternType == PatternType.TIME_WARP
                    || patternType == PatternType.MOMENT_SMART_HITCHCOCK
                ) {
                    val isUseMic = PreferencesUtils.getBoolean(mContext, "IS_USE_MIC", true)
                    DebugLogger.log("onClickBtnRecodingVideo: isUseMic = ", "CameraActivityKt", isUseMic)
                    val micController = MicManager.controller
                    // The external mic is used only when it is connected and the preference allows
                    // it; the preference counts as on when it was never saved.
                    if (micController.state == MicStateConnect.CONNECT && isUseMic) {
                        micController.start(mContext)
                        startRecordWithMic()
                    } else {
                        onClickBtnSlowMotion()
                    }
                    hideCounter()
                    cancelCounter()
                }
                startRecording()
                isRecording = true
                // The expanded flag is raised while recording and cleared on stop;
                // togglePatternType reads it as a second recording guard.
                CameraSettingsHolder.getInstance().setExpanded(true)
                setRecordingUi(true)
            } else {
                onClickBtnForceStop()
                isRecording = false
                CameraSettingsHolder.getInstance().setExpanded(false)
                setRecordingUi(false)
                onClickBtnStopRecording()
            }
        } else if (patternType == PatternType.PANORAMA) { //全景
            Log.w("CameraActivityKt", "onClickBtnCapture: PANORAMA, isRecording $isRecording...")
            // When flashSupported is set, the tap stops through stopPreview5 and never starts a
            // new panorama.
            if (cameraConfig.flashSupported) {
                stopPreview5(PatternType.PANORAMA, true)
                return
            }
            // A panorama needs a connected device, so the tap stops here and no state changes.
            if (!BleScannerHolder.manager.isConnected()) {
                showToast(R.string.HH_RemoteControl_DeviceUnconnected)
                return
            }
            isRecording = true
            cameraConfig.panoramaActive = true
            setRecordingUi(true)
            prepareCapture()
            hideControls()
            startPanorama()
            // MAGIC_CLONE panoramas are driven by the bilocation view; every other panorama type
            // goes through cameraController.
            if (cameraConfig.panoramaType == PanoramaType.MAGIC_CLONE) {
                bilocationView?.let {
                    it.fromPanorama = true
                    it.resetView()
                    it.startBilocation()
                }
            } else {
                cameraController?.let {
                    it.prepare(patternType)
                    it.start(patternType)
                }
            }
        } else if (patternType == PatternType.MOMENT) {
            a4_2.L("CameraActivityKt", "onClickBtnMoment: ")
            switchPattern(PatternType.MOMENT)
            val layout = recognitionLayout!!
            recognitionLayout!!.recognitionType
            layout.setFaceDetect(false)
            layout.setObjectTrack(false)
            PreferencesUtils.putBoolean(layout.mContext, "START_FACE_RECOGNITION", false)
            if (BleScannerHolder.manager.connectStatus == BleConnectStatus.BLE_CONNECTED) {
                layout.sendRecognitionCommand(false)
            }
            startMoment()
        } else if (patternType == PatternType.TIME_LAPSE || patternType == PatternType.TIME_LAPSE_MOVING) {
            if (isRecording) {
                a4_2.n(
                    "CameraActivityKt",
                    "onClickBtnCapture: durationMills = ${cameraConfig.timelapseParams.durationMills}"
                )
                // A time-lapse with a positive duration ends through stopPreview5; one with zero
                // or negative duration is torn down step by step here.
                if (cameraConfig.timelapseParams.durationMills > 0L) {
                    stopPreview5(null, false)
                } else {
                    cancelTimelapse()
                    onClickBtnForceStop()
                    isRecording = false
                    cameraConfig.flashSupported = false
                    CameraSettingsHolder.getInstance().setExpanded(false)
                    onClickBtnStopRecording()
                    timelapseController().reset()
                }
            } else {
                val bleManager = BleScannerHolder.manager
                // Only FIXED track mode can run without a connected device.
                if (!bleManager.isConnected() && cameraConfig.timelapseParams.trackMode != TimelapseTrackMode.FIXED) {
                    showToast(R.string.HH_RemoteControl_DeviceUnconnected)
                    return
                }
                if (!checkTimelapseReady()) {
                    return
                }
                // The track-mode check applies to TIME_LAPSE only, not TIME_LAPSE_MOVING.
                if (patternType == PatternType.TIME_LAPSE && !timelapseController().checkTrackModeAvailable()) {
                    DebugLogger.log(
                        "onClickBtnCapture: TIME_LAPSE, checkTrackModeAvailable = ",
                        "CameraActivityKt", timelapseController().checkTrackModeAvailable()
                    )
                    return
                }
                val config = cameraConfig
                a4_2.n("CameraActivityKt", "onClickBtnTimeLapse: true, ${config.timelapseParams}")
                startRecording()
                // flashSupported stays set for the whole shot and is cleared again when an
                // open-ended time-lapse is stopped.
                config.flashSupported = true
                isRecording = true
                refreshTimelapseUi()
                if (config.timelapseParams.trackMode == TimelapseTrackMode.FIXED) {
                    startFixedTimelapse(this)
                } else {
                    val controller = timelapseController()
                    controller.isShooting = true
                    controller.progressView.reset()
                    controller.trackModeSelector.setSelectedPosition(0)
                    controller.setEditable(false)
                    val state = controller.viewModel.config
                    // 按轨迹方向设置云台转动
                    when (state.timelapseParams.trackMode) {
                        // The two axes turn with opposite signs, and RIGHT_TO_LEFT is the mirror
                        // of LEFT_TO_RIGHT; other track modes send no move.
                        TimelapseTrackMode.LEFT_TO_RIGHT -> {
                            GimbalMotion.move(0, -30)
                            GimbalMotion.move(1, 30)
                        }
                        TimelapseTrackMode.RIGHT_TO_LEFT -> {
                            GimbalMotion.move(0, 30)
                            GimbalMotion.move(1, -30)
                        }
                        else -> {}
                    }
                    // 向设备发送延时摄影时长（分钟）指令
                    val minutes = (state.timelapseParams.durationMills / 60 / 1000).toInt()
                    val reserved = HexUtils.toByte(0)
                    val payload = byteArrayOf(101, HexUtils.toByte(0), reserved, 0, HexUtils.toByte(minutes))
                    // The same five-byte payload is framed with the new or the old protocol,
                    // depending on o_2.z().
                    val frame = if (o_2.z()) {
                        ByteUtils.packNewProtocol(payload)
                    } else {
                        ByteUtils.packOldProtocol(payload)
                    }
                    ProtocolLogger.log(frame, false)
                    bleManager.send(frame)
                }
            }
            // Runs after both starting and stopping, so the time-lapse UI always matches the new
            // state.
            refreshTimelapseUi()
        } else if (patternType == PatternType.SLOW_MOTION) { // 慢动作
            if (!isRecording) {
                startRecording()
                Objects.toString(mCameraPresenter.sessionState)
                onClickBtnSlowMotion()
                CameraSettingsHolder.getInstance().setExpanded(true)
                isRecording = true
            } else {
                onClickBtnForceStop()
                CameraSettingsHolder.getInstance().setExpanded(false)
                isRecording = false
            }
        } else if (patternType == PatternType.BILOCATION) {
            if (isRecording) {
                // isRecording is cleared only when onDestroy reports success; otherwise the next
                // tap tries the stop again.
                if (bilocationView!!.onDestroy()) {
                    isRecording = false
                }
            } else {
                bilocationView!!.startBilocation()
                isRecording = true
            }
        } else if (patternType == PatternType.MOMENT_SMART_HITCHCOCK) {
            if (isRecording) {
                hideBottomView(this)
            } else {
                // Recording starts only while the zoom is already running; otherwise the tap does
                // nothing.
                if (!intelligenceZoomView!!.zoomRunning) {
                    return
                }
                isRecording = true
                val zoom = intelligenceZoomView!!
                zoom.listener?.let {
                    // The listener must be a CameraActivityCallback; any other listener type
                    // throws a ClassCastException here.
                    val activity = (it as CameraActivityCallback).activity
                    // launch on Dispatchers.Main queues the block instead of running it inline, so
                    // startIntelligenceZoom runs after startRecordWithMic and the START_COUNT
                    // state change below.
                    CoroutineScope(Dispatchers.Main).launch {
                        activity.startIntelligenceZoom()
                    }
                    activity.startRecordWithMic()
                    zoom.setSmartHitchcockState(
                        SmartHitchcockState.START_COUNT
                    )
                }
                startRecordTimer()
                mBottomView.updateViewState(patternType, isRecording)
            }
            // This mode updates the bottom view itself and returns, so the shared updateViewState
            // call at the end never runs for it.
            return
        } else if (patternType == PatternType.MOBILE_DELAY || patternType == PatternType.MOMENT_HITCHCOCK) {
            mMomentPlayView.resetPlay()
            if (isRecording) {
                hideBottomView(this)
                return
            }
            isRecording = true
            mBottomView.showRecording(true)
        } else if (patternType.isSingleMerger() || patternType.isMultiMerger()) {
            Objects.toString(patternType)
            mMomentPlayView.resetPlay()
            if (isRecording) {
                // While a merger task exists, taps during recording are ignored.
                if (mergerTask != null) {
                    return
                }
                if (patternType.isSingleMerger()) {
                    stopPreview5(null, false)
                }
            } else {
                // A non-null mPresenter means a result is being previewed, so the tap exports it
                // and starts no recording.
                if (mPresenter != null) {
                    Logger2.warn("onClickBtnCapture: previewing !!!")
                    mPresenter?.exportVideo()
                    return
                } else if (cameraHelper != null && cameraHelper!!.playbackContainer?.isVisible == true) {
                    cameraHelper?.advanceToNextStep()
                } else {
                    isRecording = true
                    // MOMENT_CONTROL_RAIN is driven by cameraController, like the panorama path,
                    // instead of the video recorder.
                    if (patternType == PatternType.MOMENT_CONTROL_RAIN) {
                        cameraConfig.panoramaActive = true
                        cameraController!!.prepare(patternType)
                        cameraController!!.start(patternType)
                    } else {
                        startVideoRecording2()
                        startRecordTimer()
                        cancelCapture()
                    }
                }
            }
        } else {
            mMomentPlayView.resetPlay()
            if (isRecording) {
                // isRecording is cleared only when stopRecord reports success.
                if (mMomentPlayView.stopRecord()) {
                    isRecording = false
                    onClickBtnStopRecording()
                }
            } else {
                // The planned duration is stored before startRecord so the timer and log show it
                // from the start.
                cameraConfig.elapsedTime =
                    mMomentPlayView.getDuration(patternType)
                a4_2.n(
                    "CameraActivityKt",
                    "onClickBtnCapture: duration " + cameraConfig.elapsedTime
                )
                mMomentPlayView.startRecord(patternType)
                startRecordTimer()
                isRecording = true
            }
        }
        // Every branch that does not return ends here, so the bottom view reflects the final
        // isRecording value.
        mBottomView.updateViewState(patternType, isRecording)
    }

    /**
     * 在录像与拍照之间切换拍摄类型
     *
     */
    fun togglePatternType() {
        Objects.toString(patternType)
        // The capture type cannot change during recording; a tip is shown instead.
        if (isRecording) {
            ColorPaintParams.getInstance()
                .showTips(mContext, R.string.HH_Camera_Tips_RecordingTips, counter)
            return
        } else {
            if (patternType == null) {
                patternType = PatternType.VIDEO
            }
            // No switching while the moment play or moment view is on screen.
            if (mMomentPlayView.isVisible || mCameraMomentView.isVisible) {
                return
            }
            // An expanded settings state means recording is in progress, so it is blocked like
            // isRecording.
            if (CameraSettingsHolder.getInstance().isExpanded) {
                ColorPaintParams.getInstance()
                    .showTips(mContext, R.string.HH_Camera_Tips_RecordingTips, counter)
                return
            }
        }
        if (patternType == PatternType.VIDEO) { //  录像 切回拍照
            mCameraPatternView.setPatternType(PatternType.PICTURE)
            switchPattern(PatternType.PICTURE)
        } else if (patternType == PatternType.PICTURE
            || patternType == PatternType.SLOW_MOTION
            || patternType == PatternType.PANORAMA
            || patternType == PatternType.TIME_LAPSE
        ) { //  拍照、 以上 三种切回视频
            // SLOW_MOTION, PANORAMA and TIME_LAPSE also return to VIDEO; any other type is left
            // unchanged.
            mCameraPatternView.setPatternType(PatternType.VIDEO)
            switchPattern(PatternType.VIDEO)
        }
    }
}
