package com.velronor.moudle.camera.activity

import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.o_2
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.moment.solnenix.PlaybackFragment
import com.velronor.moudle.camera.CameraHandler
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.bean.ResultVideo
import com.velronor.moudle.camera.imp.GestureFaceObjectType
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.CameraLeftView
import com.velronor.moudle.camera.view.GestureSelectionPopupView
import com.velronor.moudle.camera.view.MomentPlayView
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.PanoramaTypePopup
import com.velronor.moudle.camera.view.PlayerStateListener
import com.velronor.moudle.camera.view.QrcodePopupView
import com.velronor.moudle.camera.view.RecognitionLayout
import com.velronor.moudle.camera.view.RecordStateListener
import com.velronor.moudle.camera.view.ResolutionFpsView
import com.velronor.moudle.camera.view.TimeShowBar
import com.velronor.moudle.camera.view.ViewStateListener
import com.velronor.moudle.camera.view.ZoomValueView
import com.velronor.moudle.camera.view.intelligencezoom.IntelligenceZoomView
import com.velronor.remote.remoteactivity.RemoteActivity
import com.calvetec.camera2.bean.CameraMode
import com.calvetec.camera2.bean.CustomSize
import com.calvetec.camera2.bean.TimelapseTrackMode
import com.calvetec.camera2.bean.TrackType
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.camera2.view.AICanvasView
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.ColorPaintParams
import com.calvetec.hohempro.baselib.utils.ToastUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import ble.BleEventListener
import app.bluetooth2.BleScannerHolder
import app.camera4.CameraConfig
import common.EventReceiver
import control.CameraControl
import app.core.MicManager
import app.view.ViewHost
import log.LogUtil
import logging.PreferencesUtils
import app.media4.AppManager
import app.media4.GimbalSettingsHelper
import app.media4.SmartHitchcockManager
import app.camera2.CameraSettingsHolder
import tracking.TrackingHelper
import home.ui.SegmentController
import app.camera.ui.SegmentedMomentFragment
import usecase.PlayShutterToneUseCase
import app.util.AppHelper
import java.io.File
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CameraActivityKt : Hilt_CameraActivityKt(), View.OnClickListener, CameraControl,
        PlayerStateListener, RecordStateListener, CameraControlListener, BleEventListener,
        PanoramaListener, ViewStateListener, ViewHost {

    lateinit var mResolutionFpsView: ResolutionFpsView
    lateinit var mResolutionSpeedView: ResolutionFpsView
    var mUiAudioHelper: ColorPaintParams? = null
    var segmentController: SegmentController? = null
    var overlayLayout: FrameLayout? = null
    lateinit var mCameraLeftView: CameraLeftView
    lateinit var mBottomView: CameraBottomView
    var aiCanvasView: AICanvasView? = null
    var handler: CameraHandler? = null
    var cameraHelper: SegmentedMomentFragment? = null
    var timeShowBar: TimeShowBar? = null
    var isMuted = false
    var ivRemoteButton: ImageView? = null
    var isRecording = false
    var recognitionLayout: RecognitionLayout? = null
    lateinit var mCameraPresenter: CameraPresenter
    lateinit var zoomValueView: ZoomValueView
    var trackingHelper: TrackingHelper? = null
    var isCameraReady = false
    var qrcodePopupView: QrcodePopupView? = null
    var hintText: TextView? = null
    var timer: Timer? = null
    var bottomHidden = false
    var stateCallback: CameraStateCallback? = null
    var isHighSpeedMode = false
    var startX = 0f
    var cameraStatusView: PanoramaTypePopup? = null
    var isExposureLocked = false
    var startY = 0f
    var gestureSelectionPopup: GestureSelectionPopupView? = null
    var isGridEnabled = false
    var batteryQueryPending = false
    var gestureSelectionContainer: FrameLayout? = null
    var resultVideo: ResultVideo? = null
    var lastActionTime = 0L
    var autoHideTimer: Timer? = null
    var solneNixStyleTemplate: SolneNixStyleTemplate? = null
    var rootLayout: RelativeLayout? = null
    var isRecording2 = false
    var solneNixController: PlaybackFragment? = null
    var isCameraReady2 = false
    var deviceInfoHolder: SmartHitchcockManager? = null
    lateinit var mMomentPlayView: MomentPlayView
    lateinit var playShutterToneUseCase: PlayShutterToneUseCase
    var intelligenceZoomView: IntelligenceZoomView? = null
    val lock = Any()
    val cameraConfig: CameraConfig
    var orientationType: OrientationType? = null
    val lazyCounter: Lazy<*>
    var gestureFaceObjectType: GestureFaceObjectType? = null
    var tipStyle = 0
    var patternType: PatternType
    val activityListener: ActivityListener
    val eventReceiver: EventReceiver

    // Show recording tip
    fun showRecordingTip(resId: Int) {
        ColorPaintParams.getInstance().showTip(this, resId, tipStyle)
    }

    // Reset preview state
    fun resetPreview() {
        // Read before resetRecordState runs, because that calls clearLockState; the track message
        // is sent only if a lock was active when the reset began.
        val locked = cameraConfig.isLocked()
        resetRecordState()
        closeFaceRecognition()
        closeObjectRecognition()
        setPersonDetectionEnabled(false)
        stopTimerTask()
        resetPreviewRect()
        if (locked) sendTrackMessage()
    }

    fun hideResolutionSpeedView() {
        if (mResolutionSpeedView.visibility == View.VISIBLE) {
            mResolutionSpeedView.visibility = View.GONE
            mCameraLeftView.restoreState()
            val customSize: CustomSize = cameraConfig.currentResolutionFps
            updateSlowMotionFps(customSize)
        }
    }

    fun pauseVideoRecord() {
        if (!isRecording2) {
            LogUtil.error("pauseVideoRecord: error, video did not start recording")
            return
        }
        // A set isCameraReady2 is treated as "already paused", so a second pause is ignored.
        if (this.isCameraReady2) {
            LogUtil.error("pauseVideoRecord: error, video paused!")
            return
        }
        synchronized(LogUtil::class.java) {}

        // MediaRecorder.pause() exists only from API 24 and throws IllegalStateException when the
        // recorder is not recording. Such a failure is logged, and the time bar and remote are
        // still paused.
        if (mCameraPresenter.isMediaRecording && Build.VERSION.SDK_INT >= 24) {
            try {
                mCameraPresenter.mediaRecorder!!.pause()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
        timeShowBar!!.pause()
        if (isCameraReady) sendWebRtcOperation(117, 1020)
    }

    fun showOverlayLayout() {
        if (overlayLayout != null && overlayLayout!!.visibility != View.VISIBLE) {
            overlayLayout!!.visibility = View.VISIBLE
        }
    }

    override fun setExposure(exposure: Float) {
        // The null check and the call share cameraLock, so the device cannot be cleared between
        // them.
        synchronized(mCameraPresenter.cameraLock) {
            if (mCameraPresenter.cameraDevice != null) {
                mCameraPresenter.cameraDevice!!.setZoom(exposure)
            }
        }
    }

    override val zoomLevel: Int
        get() = mBottomView.scrollBarWidth

    fun hideResolutionFpsView() {
        if (mResolutionFpsView.visibility == View.VISIBLE) {
            mResolutionFpsView.visibility = View.GONE
            mCameraLeftView.restoreState()
            val customSize: CustomSize = cameraConfig.currentResolutionFps
            updateResolutionFps(customSize)
        }
        // These follow-ups run even when the resolution panel was already hidden.
        if (cameraConfig.mirrored) {
            inflateSolneNixTutorial()
        }
        if (patternType == PatternType.TIME_LAPSE) {
            showTimelapseView()
        }
    }


        fun playBackgroundMusic() {
            var musicPath: String? = null

            // Only these moment types have a track; for every other pattern musicPath stays null
            // and nothing plays.
            when (patternType) {
                PatternType.MOMENT_CLASSIC_MOVIE -> musicPath = a4_2.s("RetroStyleFilmVideo.mp3")

                PatternType.MOMENT_NIGHT_RAIN -> musicPath = a4_2.s("RainyNightVideo.mp3")

                PatternType.MOMENT_TRAVEL -> musicPath = a4_2.s("TravelVideo.mp3")

                PatternType.MOMENT_SEASIDE -> musicPath = a4_2.s("SeasideRelaxationVideo.mp3")

                PatternType.MOMENT_MAGIC_CLONE_VIDEO -> musicPath = a4_2.s("YarinPrimak-SpecialVibe.mp3")

                else -> {}
            }
            synchronized(LogUtil::class.java) {}
            if (musicPath != null) {
                // One helper is created on first use and reused. Its player is prepared
                // asynchronously, and any failure in setDataSource or prepare is logged, leaving
                // no music.
                if (mUiAudioHelper == null) {
                    val audioHelper = ColorPaintParams('\u0000', 8)
                    audioHelper.duration = 0
                    audioHelper.listener = this@CameraActivityKt
                    audioHelper.mediaPlayer = MediaPlayer()
                    mUiAudioHelper = audioHelper
                }

                try {
                    // 获取项目总时长
                    if (cameraHelper != null) {
                        // Each item's duration is truncated before summing. For example, 2.6 + 2.6
                        // gives 4, not 5. Items of 3, 5 and 2 give 10, stored as 10000.
                        var totalDuration = 0
                        val itemCount: Int = cameraHelper!!.itemCount
                        for (i in 0..<itemCount) {
                            totalDuration += cameraHelper!!.itemList[i].duration.toInt()
                        }

                        mUiAudioHelper!!.duration = (totalDuration * 1000)
                        val duration =
                            mUiAudioHelper!!.duration
                        LogUtil.debug()
                    }

                    // 加载并播放背景音乐
                    mUiAudioHelper!!.setDataSource(musicPath)
                    (mUiAudioHelper!!.mediaPlayer as MediaPlayer).prepareAsync()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    fun restoreRecordUi() {
        setRecordingState(false)
        showZoomValueView()
        showManualPanel()
        showCameraParameters()
        showBottomPanel()
        showCameraSwitchButton()
        mBottomView.updateViewState(patternType, false)
    }

    override fun releaseResources() {
        // Restores the gimbal work mode saved under WORK_MODE_CACHE, falling back to 0 when none
        // was stored.
        if (o_2.v()) {
            val oldWorkModeCache = PreferencesUtils.getIntPref(currentActivity, 0, "WORK_MODE_CACHE")
            GimbalSettingsHelper.applyWorkMode(currentActivity, oldWorkModeCache)
        }
    }

    /**
     * 结束录像
     */
    override fun stopVideoRecord() {
        var openFlash = false
        a4_2.n("CameraActivityKt", "stopVideoRecord: E mPatternType = " + this.patternType)

        val tipDialog = this.mMomentPlayView.tipDialog
        if (tipDialog != null) {
            tipDialog.dismiss()
            this.mMomentPlayView.tipDialog = null
        }

        // Captured at entry, so the stop tone further down is chosen from the mode in effect when
        // stopping began.
        val currentPatternType = this.patternType
        setCaptureModeEnabled(false)

        playShutterToneUseCase.callback = null
        playShutterToneUseCase.callback = null

        // 停止之前放的录像声音
        if (this.playShutterToneUseCase.isPlaying) {
            (playShutterToneUseCase.mediaPlayer as MediaPlayer).stop()
            playShutterToneUseCase.isPlaying = false
        }
        resetBottomProgress()

        SystemClock.elapsedRealtime()
        UiAudioHelper.getInstance().releaseMediaPlayer()

        // Computed before resetCamera; it later decides whether the zoom value view is shown
        // again.
        if (this.cameraConfig.flashSupported && this.isRecording) {
            openFlash = true
        }
        resetCamera()

        if (this.patternType == PatternType.VIDEO) {
            // 停止录像的倒计时
            stopCountDown()
        }
        showManualPanel()
        this.bottomHidden = false

        // This holds only for TIME_LAPSE with a track mode other than FIXED. In that case the
        // time-lapse view is fetched and a short command goes out through BleScannerHolder.
        if (this.patternType != PatternType.VIDEO && this.patternType != PatternType.SLOW_MOTION
            && (this.patternType == PatternType.TIME_LAPSE
                    && this.cameraConfig.timelapseParams.trackMode != TimelapseTrackMode.FIXED)
        ) {
            getTimelapseView()
            BleScannerHolder.send(AppHelper.buildShortCommand())
        }

        this.mCameraPresenter.stopRecord()

        this.isRecording2 = false
        setRecordingState(false)

        this.cameraConfig.panoramaActive = false
        CameraSettingsHolder.getInstance().setExpanded(false)
        // In gesture mode, message 3020 (obj = true) is re-posted 2.5 s after stopping. Any
        // pending one is removed first, so only one stays queued.
        if (this.gestureFaceObjectType == GestureFaceObjectType.GESTURE) {
            handler!!.removeMessages(3020)
            val message = handler!!.obtainMessage()
            message.obj = true
            message.what = 3020
            handler!!.sendMessageDelayed(message, 2500L)
        }
        this.isRecording2 = false
        CameraSettingsHolder.getInstance().setExpanded(false)
        this.mBottomView.isRecording = false

        // -1 clears the time-lapse duration for the next recording.
        this.cameraConfig.timelapseParams.setDurationMills(-1L)

        // The microphone is released only for these modes.
        if (this.patternType == PatternType.PANORAMIC || this.patternType == PatternType.FANTASY_ROTATE
            || this.patternType == PatternType.VIDEO || this.patternType == PatternType.MOMENT_HITCHCOCK
            || this.patternType == PatternType.MOMENT_INCEPTION
        ) {
            MicManager.release(currentActivity)
        }

        // deviceInfoHolder must be set by now. Teardown holds the manager's own lock and cancels
        // the zoom timer before the listener. Zoom returns to 1.0 before the stop is reported.
        val hitchcockManager = deviceInfoHolder!!
        synchronized(hitchcockManager) {
            if (hitchcockManager.enabled) {
                hitchcockManager.enabled = false
                hitchcockManager.objectRect = null
                if (hitchcockManager.view != null) {
                    if (hitchcockManager.listener != null) {
                        val zoomTimer = hitchcockManager.timer
                        if (zoomTimer != null) {
                            zoomTimer.cancel()
                            hitchcockManager.timer = null
                        }
                        hitchcockManager.listener!!.cancel()
                        hitchcockManager.listener = null
                    }
                    hitchcockManager.zoom = 1.0f
                    hitchcockManager.view!!.activity.onHitchcockStopped()
                }
            }
        }

        this.handler!!.removeMessages(3068)

        if (openFlash) {
            CoroutineScope(Dispatchers.Main).launch {
                showZoomValueView()
            }
        }

        // lifecycleScope ties this update to the activity's lifecycle, unlike the plain
        // main-thread scope used above.
        lifecycleScope.launch(Dispatchers.Main) {
            mBottomView.updateViewState(patternType, false)
        }

        releaseMediaPlayer()
        // 播放停止录像声音
        if (shouldPlayShutterTone(currentPatternType)) {
            playShutterToneUseCase.callback = null
            playShutterToneUseCase.playShutterSound(2)
        }

        // The remote is told about the stop only for VIDEO and SLOW_MOTION, and only when
        // isCameraReady is set.
        if (this.isCameraReady && (this.patternType == PatternType.VIDEO || this.patternType == PatternType.SLOW_MOTION)) {
            sendWebRtcOperation(117, 1021)
        }
        a4_2.n("CameraActivityKt", "stopVideoRecord: X")
    }

    // Reset record state
    fun resetRecordState() {
        synchronized(LogUtil::class.java) {}
        setBottomViewEnabled(false)

        // Face recognition is closed and the battery query refreshed only when HDR is off and
        // tracking is not CAPTURE_ONLY. The IS_QUERY_BATTERY flag below is set in every case.
        if (!cameraConfig.hdrEnabled && cameraConfig.trackType != TrackType.CAPTURE_ONLY) {
            closeFaceRecognition()
            refreshBatteryQuery()
        }

        gestureSelectionPopup?.updateWorkState(cameraConfig)
        clearLockState()
        PreferencesUtils.putBooleanPref(currentActivity, "IS_QUERY_BATTERY", true)
        recognitionLayout!!.updateRecognitionState(false)
    }

    // Delete segmented video files
    fun deleteSegmentedVideos() {
        cameraHelper.toString()
        cameraHelper?.let { fragment ->
            synchronized(LogUtil::class.java) {}

            val surfaceListener = fragment.surfaceListener
            // Playback is stopped and the player reset and released before files are deleted, so
            // no segment is still open while it is removed.
            surfaceListener.stopPlayback()
            val mediaPlayer = surfaceListener.mediaPlayer
            try {
                mediaPlayer.reset()
                mediaPlayer.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 删除所有分段视频文件
            val videoList = fragment.project.segmentedVideos
            videoList?.forEach { video ->
                if (!TextUtils.isEmpty(video.videoPath) && video.type == 0) {
                    val file = File(video.videoPath)
                    if (file.exists()) {
                        if (file.delete()) {
                            video.videoPath
                            LogUtil.debug()
                        }
                    }
                }
            }

            // 清空 SegmentedMomentFragment 的 itemList
            fragment.itemList.clear()
        }

        // Runs even when cameraHelper was already null. The field is cleared afterwards, so a
        // repeated call skips the cleanup block.
        addFragment(cameraHelper)
        cameraHelper = null
        hideOverlayLayout()
    }

    fun cancelPendingMessage() {
        if (handler != null) {
            handler!!.removeMessages(3069)
        }
        showFocusView()
    }

    fun showZoomValueView() {
        // The zoom value is shown only while isRecording is set. It is never shown in PANORAMA
        // mode on a camera with flash support.
        if (!isRecording) return
        if (patternType == PatternType.PANORAMA && cameraConfig.flashSupported) return

        zoomValueView.visibility = View.VISIBLE

    }


    override fun onClick(v: View) {
        when(v.id) {
            R.id.rl_lan_close,
            R.id.rl_pro_close -> {
                a4_2.L("CameraActivityKt", "onClick: rl_lan_close/rl_pro_close")
                mMomentPlayView.closePanel()
            }
        }
        if (v === ivRemoteButton) {
            // The remote screen cannot be opened mid-recording; a tip is shown instead.
            if (isRecording2) {
                ColorPaintParams.getInstance()
                    .showTip(currentActivity, R.string.HH_Camera_Tips_RecordingTips, tipStyle)
                a4_2.L(
                    "CameraActivityKt",
                    "onClick: ivRemoteButton, now is recording, return"
                )
                return
            }
            RemoteActivity.openedFromOther = false
            RemoteActivity.openedFromCamera = true
            val intent = Intent(
                this@CameraActivityKt,
                RemoteActivity::class.java
            )
            intent.putExtra("CURRENT_ACTIVITY", "CAMERA")
            AppManager.getInstance()
            // CLEAR_TOP reuses an existing RemoteActivity in the task and finishes the activities
            // above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    fun onClickBtnBeauty(view: View) {
        // Beauty cannot be opened while settings are expanded or a recording is running.
        if (CameraSettingsHolder.getInstance().expanded || isRecording2) {
            ColorPaintParams.getInstance().showTip(
                currentActivity,
                R.string.HH_Camera_Tips_RecordingTips, tipStyle
            )
            return
        }
        // A second tap while the beauty panel is visible closes it.
        if (getZoomHelper().beautyFaceView.visibility == View.VISIBLE) {
            hideCancelDialog()
            return
        }

        val size: CustomSize = mCameraPresenter.getCurrentSize()
        size.toString()
        synchronized(LogUtil::class.java) {}
        // Outside PHOTO mode, beauty is refused above 1080 pixels of height or above 30 fps. For
        // example, 1920x1080 at 60 fps is refused, while 1080 at 30 fps is allowed.
        if (mCameraPresenter.cameraMode != CameraMode.PHOTO && (size.height > 1080 || size.upperFps > 30)) {
            val activity = currentActivity
            if (activity != null) ToastUtils.showToastRes(activity, R.string.HH_Camera_Filter_NotAllowBeauty, 0)
            return
        }

        // The resolution and speed panels are hidden so they don't overlap the beauty panel, and
        // the beauty state is then set on all three views.
        showParametersPanel()
        hideResolutionFpsView()
        hideResolutionSpeedView()
        mBottomView.setRlCameraBeautyState(true)
        mMomentPlayView.setRlCameraBeautyState(true)
        intelligenceZoomView!!.setRlCameraBeautyState(true)
    }
}
