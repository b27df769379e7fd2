package com.velronor.moudle.camera.activity

import android.animation.AnimatorSet
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.e_2
import androidx.core.view.isVisible
import androidx.recyclerview.widget.o_2

import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.view.BeautyPanelController
import com.velronor.camera.view.CameraLeftBarController
import com.velronor.camera.view.MethodBarController
import com.velronor.camera.view.timelapse.TimelapseViewController
import com.velronor.moudle.camera.CameraHandler
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.imp.GestureFaceObjectType
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.CameraManualView2
import com.velronor.moudle.camera.view.CameraMomentView
import com.velronor.moudle.camera.view.CameraParametersView
import com.velronor.moudle.camera.view.CameraTipView
import com.velronor.moudle.camera.view.CircleZoomView
import com.velronor.moudle.camera.view.CountDownPopup
import com.velronor.moudle.camera.view.FlashModePopup
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.PanoramaTypePopup
import com.velronor.moudle.camera.view.PlayerStateListener
import com.velronor.moudle.camera.view.RecordStateListener
import com.velronor.moudle.camera.view.ResolutionFpsView
import com.velronor.moudle.camera.view.StepCounterView
import com.velronor.moudle.camera.view.TimeShowBar
import com.velronor.moudle.camera.view.ViewStateListener
import com.velronor.moudle.camera.view.ZoomValueView
import com.velronor.moudle.photo.ui.GalleryActivity
import com.velronor.settings.VelronorSettingsView
import com.velronor.share.bean.ZoomRangeBean
import com.calvetec.bean.PhoneState
import com.calvetec.camera2.bean.CameraMode
import com.calvetec.camera2.bean.PanoramaType
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.ColorPaintParams

import dagger.hilt.android.AndroidEntryPoint

import java.io.IOException
import java.util.Objects
import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import analytics.Analytics
import app.core.MicManager
import app.ble.search.BleSearchDialog
import app.bluetooth2.BleScannerHolder
import app.bluetooth2.Controller
import config.CameraConfig
import control.CameraControl
import debug.DebugLogger
import app.camera.ui.CancelDialogFragment
import app.camera.ui.PreviewImageDialog
import app.callbacks.DispatchHandler
import events.BleEventListener
import app.view.ViewHost
import app.dialog.LandscapeDialog
import app.media4.AppManager
import app.media4.RateLimiter
import overlay.BottomOverlayController
import logging.PreferencesUtils
import app.prefs.BooleanPreferences
import record.RecordState
import ble.transfer.MediaSourceProvider

@AndroidEntryPoint
class CameraActivityKt : BaseCameraActivityKt(), View.OnClickListener, CameraControl,
        PlayerStateListener, RecordStateListener, CameraControlListener, BleEventListener, PanoramaListener,
        ViewStateListener, ViewHost {

    var recordLayout: RelativeLayout? = null

    lateinit var mResolutionFpsView: ResolutionFpsView
    lateinit var mResolutionSpeedView: ResolutionFpsView
    var bleDeviceDialog: CancelDialogFragment? = null
    var focusTargetView: PreviewImageDialog? = null
    var hasWaitingOperation = false
    var overlayLayout: FrameLayout? = null
    var bleSearchingDialog: BleSearchDialog? = null
    var choiceDialog: e_2? = null
    var gestureManager: BottomOverlayController? = null
    var currentBottomViewProgress = 0f
    lateinit var mBottomView: CameraBottomView

    /**
     * 拍照/视频提示框
     */
    var tipView: CameraTipView? = null
    var momentView: CameraMomentView? = null
    var stepCounterView: StepCounterView? = null
    var mHandler: CameraHandler? = null
    var cameraSettingsPopup: VelronorSettingsView? = null
    var mTipViewTask: CameraActivityTimerTask? = null
    lateinit var mTvCountdown: TextView
    var timeShowBar: TimeShowBar? = null
    var zoomTaskRunner: RateLimiter? = null
    var editorHelper: LandscapeDialog? = null
    lateinit var cameraParametersView: CameraParametersView
    lateinit var circleZoomView: CircleZoomView
    lateinit var mCameraPresenter: CameraPresenter
    var zoomValueView: ZoomValueView? = null

    /**
     * 曝光、对焦手动调节布局
     */
    lateinit var cameraManualView2: CameraManualView2
    var isCameraReady = false
    var exposureBarController: CountDownPopup? = null
    var mExposureBarParent: FrameLayout? = null
    var hintText: TextView? = null
    lateinit var mShareControllingView: RelativeLayout
    lateinit var mFocusDistanceProgressBarParent: LinearLayout
    var loadingProgress: ProgressBar? = null
    var isLocked = false
    var closeButton: ImageView? = null
    var zoomController: FlashModePopup? = null
    var isMuted = false
    var cameraStatusView: PanoramaTypePopup? = null
    var isHighSpeedMode = false
    var isRecording = false
    var isCameraReady2 = false

    @Inject
    lateinit var playShutterToneUseCase: MediaSourceProvider
    lateinit var cameraConfig: CameraConfig
    var orientationType: OrientationType? = null
    lateinit var animatorSet: AnimatorSet
    lateinit var lazyGalleryAdapter: Lazy<*>
    lateinit var lazyCameraView: Lazy<MethodBarController>
    lateinit var isInCall: Lazy<CameraLeftBarController>
    lateinit var lazyTimelapseView: Lazy<TimelapseViewController>
    lateinit var lazyStatusView: Lazy<*>
    lateinit var cameraLazy: Lazy<*>
    lateinit var isProcessing: Lazy<*>
    lateinit var lazyPresenter: Lazy<BooleanPreferences>
    lateinit var lazyCounter: Lazy<*>
    var mGestureFaceObjectType: GestureFaceObjectType? = null
    var counter = 0
    lateinit var bleDevices: List<*>
    var zoomRatio = 0.0
    lateinit var patternType: PatternType
    lateinit var analytics: Analytics
    lateinit var mainHandler: DispatchHandler

    fun stopCapture() {
        Objects.toString(this.patternType)
        // zoomTaskRunner must be set before this is called; a null value throws here.
        this.zoomTaskRunner!!.stop()
    }

    override fun onRecordStopped() {
        val bar = timeShowBar!!
        if (bar.timer != null) {
            bar.isRunning = false
            // The task and timer are cancelled, the queue is purged, and the timer is nulled so
            // the null check skips this block on a repeat call. recordTime goes back to 0 for the
            // next recording.
            bar.timerTask.cancel()
            bar.timer!!.cancel()
            bar.timer!!.purge()
            bar.timer = null
            bar.recordTime = 0L
        }
        // Removing pending 3011 messages first leaves at most one queued, 10 ms out, however often
        // recording stops.
        this.mHandler!!.removeMessages(3011)
        this.mHandler!!.sendEmptyMessageDelayed(3011, 10L)
    }

    fun getLastPatternType(): PatternType {
        val preferences = getSharedPreferences("velronor_joy", Context.MODE_PRIVATE)
        val value = preferences.getString(
                "KEY_LAST_PATTERN_TYPE",
                PatternType.VIDEO.toString()
        )
        // A missing key falls back to VIDEO. A stored string that is not an enum constant name
        // makes valueOf throw IllegalArgumentException.
        val patternType = PatternType.valueOf(value!!)
        a4_2.n("CameraActivityKt", "getLastPatternType: $patternType")
        return patternType
    }

    fun isOverlayShowing(): Boolean {
        if (isSettingsVisible || getZoomHelper().beautyFaceView.isVisible || isPreviewShown()
                || mFocusDistanceProgressBarParent.isVisible || getZoomHelper().filterLayout.isVisible
                || zoomController?.isShowing == true
                || cameraStatusView?.isShowing == true || exposureBarController?.isShowing == true
                || circleZoomView.isVisible || cameraManualView2.isVisible || isResolutionFpsVisible
                || isResolutionSpeedVisible) {
            return true
        }
        return false
    }

    fun setRecordingInterrupt(interrupt: Boolean) {
        DebugLogger.log("setRecordingInterrupt: ", "CameraActivityKt", interrupt)
        // An interrupt is recorded in isMuted.
        isMuted = interrupt
    }

    fun switchPanoramaMode(panoramaType: PanoramaType) {
        cameraConfig.panoramaType = panoramaType
        updatePanoramaMode()
        // In PLAYBACK the config and view change, but the presenter's camera mode is left alone.
        if (this.patternType != PatternType.PLAYBACK) {
            a4_2.n("CameraActivityKt", "switchPanoramaMode: panoramaType = $panoramaType")
            mCameraPresenter.setMode(getCameraModeFor(this.patternType))
        }
        if (panoramaType == PanoramaType.MAGIC_CLONE) {
            showBilocationView()
        } else {
            hideBilocationView()
        }
        showModeTip(PatternType.PANORAMA)
        showStatusLayout()
    }

    fun isOverlayLayoutVisible(): Boolean {
        return mExposureBarParent?.isVisible == true
    }

    fun setRecordingState(recording: Boolean) {
        DebugLogger.log("setRecordingState: ", "CameraActivityKt", recording)
        // The config flag is set at once on the calling thread. The view updates run later on the
        // main dispatcher.
        cameraConfig.isVideoForegroundOnSwitch = recording
        CoroutineScope(Dispatchers.Main).launch {
            try {
                mBottomView.setRecordingShutter(recording)
                // Manual controls are off only while recording without auto focus. Otherwise they
                // follow what the presenter supports.
                if (!needAutoFocus() && recording) {
                    cameraManualView2.setSupportManual(false)
                } else {
                    cameraManualView2.setSupportManual(mCameraPresenter.supportsManual())
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 点击拍照的闪光效果
     */
    fun showShutterFlash() {
        // A flash already showing is not restarted. The 3042 message is timed to the end of the
        // 500 ms fade.
        if (recordLayout?.isVisible == true) {
            return
        }
        recordLayout?.visibility = View.VISIBLE
        val alpha_anim = AlphaAnimation(1f, 0.1f)
        alpha_anim.setDuration(500L)
        recordLayout!!.startAnimation(alpha_anim)
        this.mHandler!!.sendEmptyMessageDelayed(3042, 500L)
    }

    override fun onGalleryClick() {
        if (!RecordState.getInstance().isRecording && !isRecording) {
            openGallery()
            return
        }
        ColorPaintParams.getInstance().showToast(currentActivity, R.string.HH_Camera_Tips_RecordingTips, counter)
    }

    fun getCameraView(): MethodBarController {
        return this.lazyCameraView.value
    }

    val isResolutionSpeedVisible: Boolean
        get() = this.mResolutionSpeedView.isVisible

    fun setCurrentStepIndex(index: Int) {
        if (stepCounterView != null) {
            // The index is zero-based and the display is one-based, clamped to maxIndex. With max
            // 5, index 2 shows "3/5" and index 9 shows "5/5".
            stepCounterView!!.setCurrentIndex(index + 1)
            val currentIndex = stepCounterView!!.index
            val maxIndex = stepCounterView!!.maxIndex
            if (currentIndex > maxIndex) {
                stepCounterView!!.index = maxIndex
            }
            stepCounterView!!.setText("${stepCounterView!!.index}/$maxIndex")
        }
    }

    fun takePicture() {
        a4_2.n("CameraActivityKt", "takePicture: E CameraMode = ${mCameraPresenter.cameraMode}")
        // Operation 1025 is sent before the capture and 1026 after it. Both are sent only when
        // isCameraReady is true.
        if (isCameraReady) {
            sendWebRtcOperation(123, 1025)
        }
        showShutterFlash()
        // With no camera, the capture is skipped, but the flash and the shutter tone may still
        // run.
        mCameraPresenter.camera?.takePicture()
        a4_2.n("CameraActivityKt", "takePicture: mGestureFaceObjectType = " + this.mGestureFaceObjectType)
        if (isSupportShutterTone(this.patternType)) {
            this.playShutterToneUseCase.playShutterSound(0)
        }

        if (patternType == PatternType.PICTURE) {
            restoreRecordUi()
        }

        if (isCameraReady) {
            sendWebRtcOperation(123, 1026)
        }
        a4_2.n("CameraActivityKt", "takePicture: X")
    }

    fun getPanelView(): CameraLeftBarController {
        return isInCall.value
    }

    val isResolutionFpsVisible: Boolean
        get() = this.mResolutionFpsView.isVisible

    fun setTssVideoProgress(progress: Float) {
        mBottomView.setTSSVideoProgress(progress)
    }

    fun notifyRecordStatus(isChecked: Boolean) {
        // Two flags map to four codes. Checked plus torch gives 20484, checked alone 20482, torch
        // alone 20483, neither 20481. notifyAudioState and notifyVideoState use the same table
        // with their own flag.
        val status = if (isChecked) if (cameraConfig.torchOn) 20484 else 20482 else if (cameraConfig.torchOn) 20483 else 20481
        getCameraView().setItemState(20, status)
    }

    val timelapseView: TimelapseViewController
        get() = this.lazyTimelapseView.value

    /**
     * 设置界面是否显示的判定
     *
     * @return
     */
    val isSettingsVisible: Boolean
        get() = cameraSettingsPopup?.visibility == 0

    /**
     * 隐藏倒计时
     */
    fun hideCountdown() {
        mTvCountdown.visibility = View.GONE
    }

    fun notifyAudioState(isChecked: Boolean) {
        val status = if (isChecked) if (cameraConfig.audioOn) 20484 else 20482 else if (cameraConfig.audioOn) 20483 else 20481
        getCameraView().setItemState(19, status)
    }

    val isShareViewVisible: Boolean
        get() = mShareControllingView.visibility == View.VISIBLE

    fun setPanelEnabled(enabled: Boolean) {
        // Only a change in the value does anything; repeating the current value is a no-op.
        if (cameraConfig.previewFullscreen != enabled) {
            cameraConfig.previewFullscreen = enabled
            if (enabled) {
                hideFocusProgressBar()
            } else {
                showFocusUi()
            }
        }
    }

    fun notifyVideoState(isChecked: Boolean) {
        val status = if (isChecked) if (cameraConfig.saving) 20484 else 20482 else if (cameraConfig.saving) 20483 else 20481
        getPanelView().updateItemState(5, status)
    }

    val sensorHelper: BooleanPreferences
        get() = lazyPresenter.value

    fun isRecordablePattern(): Boolean {
        // && binds tighter than ||, so the !isRecording check applies only to
        // MOMENT_SMART_HITCHCOCK. VIDEO, PICTURE, SLOW_MOTION and TIME_WARP count whether or not
        // recording is running.
        return patternType == PatternType.VIDEO
                || patternType == PatternType.PICTURE || patternType == PatternType.SLOW_MOTION
                || patternType == PatternType.TIME_WARP
                || patternType == PatternType.MOMENT_SMART_HITCHCOCK && !isRecording
    }

    fun showParametersPanel() {
        hideAllPanels()
        val beautyHelper = getZoomHelper()
        beautyHelper.beautyLayout.visibility = View.VISIBLE
        beautyHelper.hideFilterView(false)
        val panelView = beautyHelper.beautyFaceView
        panelView.visibility = View.VISIBLE
        panelView.clearAnimation()
        // An unlaid-out panel measures as 0 high, so it is measured with unspecified specs to get
        // a start offset for the slide-in.
        if (panelView.measuredHeight == 0) {
            panelView.measure(0, 0)
        }
        // The panel starts this far below its place and slides up to rest over 500 ms.
        val translation = (panelView.measuredHeight - panelView.translationX).toFloat()
        val animation = TranslateAnimation(0f, 0f, translation, 0f)
        animation.duration = 500
        panelView.startAnimation(animation)
        notifyRecordStatus(true)
        hideBottomView()
        hideCameraPattern()
        hideStatusLayout()
        hideZoomValue()
    }

    /**
     * 用户手势面板的触发按钮更新
     */
    fun updateBtnGestureState(isOpen: Boolean) {
        DebugLogger.log("updateBtnGestureState: isOpen = ", "CameraActivityKt", cameraConfig.gestureOpen)
        val status = if (isOpen) {
            if (cameraConfig.gestureOpen) 20484 else 20482
        } else {
            // Closing the gesture panel also brings back the parameters view.
            cameraParametersView.visibility = View.VISIBLE
            if (cameraConfig.gestureOpen) 20483 else 20481
        }
        getCameraView().setItemState(21, status)
    }

    override fun setZoom2(zoomValue: Float) {
        // The handler message carries the same zoom value that is passed to the presenter.
        mHandler?.obtainMessage(3074, zoomValue)?.sendToTarget()
        mCameraPresenter.setZoom(zoomValue, false)
    }

    /**
     * 伸缩步进全范围拼接
     * @return
     */
    fun buildZoomRanges(): ArrayList<ZoomRangeBean> {
        val ranges = ArrayList<ZoomRangeBean>()
        for (marker in circleZoomView.scaleMarkerList) {
            val maxValue = marker.zoomLower
            val minValue = marker.zoomUpper
            // This is a break, not a skip: the first marker whose bounds are equal ends the scan,
            // and no later markers are added.
            if (maxValue == minValue) {
                break
            }
            // The field names are crossed: maxValue holds the marker's lower bound and minValue
            // its upper. Grid examples: 0.5→1.0 gives 5; 1→2 gives 10; 2→3.5 gives 2; 2→5 gives 3;
            // 1→15 gives 14, capped to 10; 1→1.5 truncates to 0.
            val tempGrid: Int = if (maxValue < 1) {
                ((minValue - maxValue) * 10).toInt()
            } else if (minValue-maxValue > 1 && minValue-maxValue < 2) {
                2
            } else if (minValue-maxValue == 1f) {
                10
            } else {
                (minValue-maxValue).toInt()
            }
            val grid = Math.min(10, tempGrid)

            val lenses = ZoomRangeBean()
            lenses.cameraId = marker.cameraId
            lenses.gridCount = grid
            // The lower bound becomes minValue and the upper becomes maxValue, so the bean's names
            // read the right way round.
            lenses.minValue = maxValue
            lenses.maxValue = minValue
            ranges.add(lenses)
        }
        return ranges
    }

    /**
     * 判断当前模式是否播放快门声音
     */
    fun isSupportShutterTone(pattern: PatternType): Boolean {
        val audioManager = MicManager.instance.audioManager
        // Silent and vibrate ringer modes suppress the tone. A null AudioManager is treated like
        // normal mode and falls through to the config checks.
        if (audioManager != null && audioManager.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            a4_2.n("CameraActivityKt", "isSupportShutterTone: current system silent. return!")
            return false
        } else {
            return if (cameraConfig.levelEnabled) {
                // Outside PANORAMA, only normal patterns get a tone. PANORAMA gets one only when
                // isVideoForegroundOnSwitch is false, and setRecordingState sets that flag to the
                // recording state.
                pattern.isNormalPattern || (pattern == PatternType.PANORAMA && !cameraConfig.isVideoForegroundOnSwitch)
            } else {
                false
            }
        }
    }

    fun showOpenDialog() {
        try {
            // Any earlier dialog is dismissed before the field is replaced, so only one search
            // dialog stays open.
            bleSearchingDialog?.dismiss()
            bleSearchingDialog = BleSearchDialog(this)
            PreferencesUtils.putBooleanPref(this, "cameraActivityOpenDialog", true)
            val zoomWhenPressed = cameraConfig.exposureIndex
            val dialog = bleSearchingDialog
            dialog?.apply {
                setCanceledOnTouchOutside(false)
                positiveListener = OpenDialogPositiveListener(this@CameraActivityKt)
                negativeListener = OpenDialogNegativeListener(this@CameraActivityKt)
                show()
            }
            if (bleDevices.isNotEmpty()) {
                BleScannerHolder.instance
                val target = Controller.getInstance().target
                val state = PhoneState.UNKNOWN
            }
        } catch (e: Exception) {
        }
        // The worker thread is outside the try, so it starts even if the dialog setup throws.
        Thread(CameraActivityTask(0, this)).start()
    }

    /**
     * 更新底部快门按钮状态
     */
    fun updateBottomView() {
        val type = PatternType.TIME_LAPSE
        if (patternType == type) {
            Objects.toString(cameraConfig.timelapseParams)
            // In TIME_LAPSE the recording shutter shows only while capture is available. PANORAMA
            // does the same based on whether BLE is enabled.
            if (isCaptureAvailable()) {
                mBottomView.setRecordingShutter(isRecording)
            } else {
                mBottomView.resetShutterIcon()
            }
        } else if (patternType == PatternType.PANORAMA) {
            mBottomView.updateViewState(patternType, isRecording)
            if (!BleScannerHolder.instance.isEnabled) {
                mBottomView.resetShutterIcon()
            } else {
                mBottomView.setRecordingShutter(isRecording)
            }
        } else {
            mBottomView.updateViewState(patternType, isRecording)
        }
    }

    fun openGallery() {
        val intent = Intent()
        intent.setClass(currentActivity, GalleryActivity::class.java)
        // Every camera mode except PHOTO opens the gallery in video mode.
        intent.putExtra("KEY_GALLERY_VIDEO_MODE", mCameraPresenter.cameraMode !== CameraMode.PHOTO)
        intent.putExtra("KeyResponseShutterReturn", true)
        intent.putExtra("KeyRequestFullMedia", true)
        o_2.u(AppManager.getInstance(), intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, currentActivity, intent)
    }

    /**
     * 非普通模式，或延时摄影、时空穿梭模式时返回true
     *
     * @return
     */
    fun isSpecialPattern(): Boolean {
        // True for any non-normal pattern, and also for TIME_LAPSE and TIME_WARP even though they
        // are normal.
        return !(patternType.isNormalPattern && patternType != PatternType.TIME_LAPSE
                && patternType != PatternType.TIME_WARP)
    }

    /**
     * 显示底部布局
     */
    fun showBottomView() {
        // The views are rotated before being shown, so the bar first appears in the current
        // orientation.
        mBottomView.rotateViews(currentBottomViewProgress.toInt())
        mBottomView.visibility = View.VISIBLE
    }

    /**
     * 是否支持手动参数调节
     * 通知组件或子组件更新状态
     */
    fun updateManualSupport() {
        // PANORAMA never supports manual adjustment, whatever the presenter reports.
        if (patternType == PatternType.PANORAMA) {
            cameraManualView2.setSupportManual(false)
            return
        }
        cameraManualView2.setSupportManual(mCameraPresenter.supportsManual())
    }
}
