package com.velronor.moudle.camera.activity

import android.animation.AnimatorSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ble.BleEventListener
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moment.solnenix.SolneNixStyleTutorialView
import com.velronor.moudle.camera.CameraHandler
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.view.AiFaceAdjustmentView
import com.velronor.moudle.camera.view.CameraBottomTask
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.CameraLeftView
import com.velronor.moudle.camera.view.CameraManualView2
import com.velronor.moudle.camera.view.CameraMomentView
import com.velronor.moudle.camera.view.CameraParametersView
import com.velronor.moudle.camera.view.CameraPatternView
import com.velronor.moudle.camera.view.CameraPopupWindow
import com.velronor.moudle.camera.view.CountDownPopup
import com.velronor.moudle.camera.view.FlashModePopup
import com.velronor.moudle.camera.view.GestureSelectionPopupView
import com.velronor.moudle.camera.view.MomentPlayView
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.PanoramaTypePopup
import com.velronor.moudle.camera.view.PlayerStateListener
import com.velronor.moudle.camera.view.RecordStateListener
import com.velronor.moudle.camera.view.ViewStateListener
import com.velronor.moudle.camera.view.ZoomValueView
import com.calvetec.camera2.bean.PanoramaType
import com.calvetec.camera2.camera.CountDownDuration
import com.calvetec.camera2.camera.FlashMode
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.camera2.view.HFocusView
import com.calvetec.hohempro.baselib.Imp.OrientationType
import control.ControlListener
import dagger.hilt.android.AndroidEntryPoint
import device.DeviceCallback
import gesture.GestureHelper
import helper.CameraHelper
import app.media4.Adapter
import media.OHSession
import overlay.BottomOverlayController
import logging.PreferencesUtils
import state.WorkState
import java.util.Timer

// Part of the CameraActivityKt class: the camera-parameter view alignment, focus box placement,
// countdown and flash icon updates, panel restoring, and the mode tip shown for each pattern.
// Members used here and declared in other parts:
// fun sendTrackMessage()
// fun stopTimerTask()
// fun getPanelView(): CameraLeftBarController
// fun isSettingsVisible(): Boolean
// fun notifyVideoState(z: Boolean)
// fun hideCancelDialog()
// fun dismissSwitchDialog()
// fun hideManualViews()
// fun applyPattern(patternType: PatternType)
// fun showManualPanel()
// fun hideCameraModeTip()
// fun dismissGuidePopup()
// fun hideFocusProgressBar()
// fun showStatusLayout()
// fun hideOverlay()
// fun hideObjectSelectAnimation()
// fun resetPreviewRect()
// fun dismissPopupWindow()
// fun hideResolutionSpeedView()
// fun hideResolutionFpsView()
// fun hideSettingsView()
// fun hideTimelapseParams()
// fun hideStatusLayout()
// fun startTrackTimerTask()
@AndroidEntryPoint
class CameraActivityKt : Hilt_CameraActivityKt(), View.OnClickListener, DeviceCallback,
    CameraControlListener, RecordStateListener, PanoramaListener, BleEventListener,
    PlayerStateListener, ViewStateListener, ControlListener {

    var mCaptureCounter = 0

    var cameraController: BottomOverlayController? = null

    var focusView: HFocusView? = null

    lateinit var mCameraLeftView: CameraLeftView

    var bottomViewProgress = 0f

    lateinit var mBottomView: CameraBottomView

    lateinit var mCameraMomentView: CameraMomentView

    var handler: CameraHandler? = null

    var modeTipTask: CameraActivityTimerTask? = null

    var cameraHelper: CameraHelper? = null

    var gestureHelper: GestureHelper? = null

    var isCameraOpened = false

    var cameraSession: OHSession? = null

    var audioPermissionHandler: GestureHelper? = null

    var cameraIcon: ImageView? = null

    var isRecordStarted = false

    lateinit var cameraParametersView: CameraParametersView

    lateinit var mCameraPatternView: CameraPatternView

    var focusRingView: View? = null

    var aiFaceAdjustmentView: AiFaceAdjustmentView? = null

    lateinit var mCameraPresenter: CameraPresenter

    lateinit var zoomValueView: ZoomValueView

    lateinit var cameraManualView2: CameraManualView2

    var cameraSettingsView: CountDownPopup? = null

    lateinit var cameraModeTipParent: FrameLayout

    lateinit var cameraModeTipImage: ImageView

    lateinit var cameraModeTipText: TextView

    var focusDistanceProgressBarParent: LinearLayout? = null

    var flashButton: ImageView? = null

    var timer: Timer? = null

    var closeButton: ImageView? = null

    var bottomHidden = false

    var zoomController: FlashModePopup? = null

    var cameraStatusView: PanoramaTypePopup? = null

    var startY = 0f

    var gestureSelectionPopup: GestureSelectionPopupView? = null

    var bilocationController: CameraPopupWindow? = null

    var solneNixTutorialView: SolneNixStyleTutorialView? = null

    var isRecording = false

    var isCameraReady = false

    lateinit var mMomentPlayView: MomentPlayView

    lateinit var workState: WorkState

    var orientationType: OrientationType? = null

    lateinit var animatorSet: AnimatorSet

    var mCurrentIndex = 0

    lateinit var cameraLazy: Lazy<*>

    lateinit var lazyCounter: Lazy<Timer>

    var bitrateLevel = 0

    lateinit var activityCallback: ActivityCallback

    var zoomRatio = 0.0

    var patternType: PatternType? = null

    /**
     * Does nothing until the preview is ready. Once measured, it only acts when the rotation does
     * not already match the orientation (0 for landscape, 270 otherwise), so repeated calls after
     * layout are cheap.
     */
    fun alignParametersView() {
        if (!mCameraPresenter.isPreviewReady()) {
            return
        }
        if (cameraParametersView.measuredWidth != 0 && cameraParametersView.measuredHeight != 0) {
            if (orientationType === OrientationType.LANDSCAPE) {
                if (cameraParametersView.rotation == 0f) {
                    return
                }
                cameraParametersView.rotation = 0f
                cameraParametersView.translationX = 0f
                cameraParametersView.translationY = 0f
            } else {
                if (cameraParametersView.rotation == 270f) {
                    return
                }
                val viewWidth: Int = cameraParametersView.measuredWidth
                val viewHeight: Int = cameraParametersView.measuredHeight
                // viewWidth / 2 is integer division done before the Float add. With x = 100 and
                // width 200, offsetX = 200; with y = 50 and height 80, offsetY = 90.
                val offsetX: Float = cameraParametersView.x + viewWidth / 2
                val offsetY: Float = cameraParametersView.y + viewHeight / 2
                val wWidth = resources.displayMetrics.widthPixels
                val wHalfHeight = (resources.displayMetrics.heightPixels / 2).toFloat()
                // Places the rotated view just left of zoomValueView. With zoomValueView.left =
                // 900, viewHeight = 80 and offsetX = 200, translationX = 620. With heightPixels =
                // 2000, translationY = 1000 - 90 = 910.
                val translationX = zoomValueView.left - viewHeight - offsetX
                // The rotation and both translations are written only when the computed X differs
                // from the current one.
                if (translationX != cameraParametersView.translationX) {
                    cameraParametersView.rotation = 270f
                    cameraParametersView.translationX = translationX
                    cameraParametersView.translationY = wHalfHeight - offsetY
                }
            }
        } else {
            // Not measured yet: try again shortly
            cameraParametersView.postDelayed({ alignParametersView() }, CALL_DELAY.toLong())
        }
    }

    fun moveFocusView(x: Int, y: Int) {
        if (focusView != null) {
            // Halving the size centers the box on (x, y). With width 120 and x = 500, translationX
            // = 440.
            val vw: Int = focusView!!.width shr 1
            val vh: Int = focusView!!.height shr 1
            val offsetX = x - vw
            val offsetY = y - vh
            focusView!!.translationX = offsetX.toFloat()
            focusView!!.translationY = offsetY.toFloat()
            // Alpha is reset only when it changed. postInvalidate may be called off the UI thread.
            if (focusView!!.alpha != FULL_ALPHA) {
                focusView!!.alpha = FULL_ALPHA
                focusView!!.postInvalidate()
            }
        }
    }

    fun showLeftView() {
        // The left view stays hidden while settings are visible.
        if (isSettingsVisible()) {
            return
        }
        mCameraLeftView.visibility = View.VISIBLE
    }

    fun updateCountDownIcon() {
        var selected = 0
        selected = when (workState.countDownDuration) {
            // Recording takes priority over the popup being open, and the popup being open takes
            // priority over idle. The same order holds for every duration.
            CountDownDuration.THREE -> if (workState.isRecording) 0x8009 else if (cameraSettingsView != null && cameraSettingsView!!.isShowing) 0x8008 else 0x8007
            CountDownDuration.FIVE -> if (workState.isRecording) 0x8012 else if (cameraSettingsView != null && cameraSettingsView!!.isShowing) 0x8011 else 0x8010
            CountDownDuration.TEN -> if (workState.isRecording) 0x8015 else if (cameraSettingsView != null && cameraSettingsView!!.isShowing) 0x8014 else 0x8013
            else -> if (workState.isRecording) 0x8003 else if (cameraSettingsView != null && cameraSettingsView!!.isShowing) 0x8002 else 0x8001
        }
        getPanelView().updateItemState(8, selected)
    }

    fun onEmptyUpdate() {}
    fun refreshBatteryQuery() {
        val freeze: Boolean = workState.isBusy()
        // handler must be set before this is called, or the !! throws.
        handler!!.post(CameraActivityRunnable(this, freeze))
        Adapter.getInstance().applyRecordState(freeze)
        if (!workState.isCapturing) {
            hideObjectSelectAnimation()
        }
        // While busy, battery queries are switched off and the track timer is started. Otherwise
        // they are switched back on, the timer is stopped and the preview rect is reset.
        if (freeze) {
            // 不查询电量
            PreferencesUtils.putBooleanPref(this, "IS_QUERY_BATTERY", false)
            startTrackTimerTask()
        } else {
            val isRecord: Boolean = workState.isBusy()
            PreferencesUtils.putBooleanPref(this, "IS_QUERY_BATTERY", true)
            stopTimerTask()
            resetPreviewRect()
            if (isRecord) {
                sendTrackMessage()
            }
        }
    }

    fun restoreViews() {
        mCameraLeftView.reset()
        hideResolutionFpsView()
        hideResolutionSpeedView()
        onEmptyUpdate()
        dismissPopupWindow()
        hideCameraModeTip()
        hideFocusProgressBar()
        dismissGuidePopup()
        hideCancelDialog()
        hideOverlay()
        solneNixTutorialView?.setVisibility(View.GONE)
        hideStatusLayout()
        hideTimelapseParams()
        // The Float is truncated, so 90.7f becomes index 90. The same value is also used as the
        // rotation in degrees. Both are written only when the index changes.
        val newIndex = bottomViewProgress.toInt()
        if (cameraManualView2.selectedIndex != newIndex) {
            cameraManualView2.selectedIndex = newIndex
            cameraManualView2.rotation = newIndex.toFloat()
        }
        cameraManualView2.visibility = View.VISIBLE
        // Always ends with the manual view visible and the video state notified as true.
        notifyVideoState(true)
    }

    fun updateFlashIcon(on: Boolean) {
        var status = 0
        status = if (mCameraPresenter.isFlashSupported()) {
            // Outside PICTURE, only OFF and LIGHT are shown as they are. ON, any other mode, and
            // null all display as OFF.
            val flash: FlashMode? = if (patternType === PatternType.PICTURE) {
                workState.flashMode
            } else {
                val flashMode = workState.flashMode
                if (flashMode !== FlashMode.OFF && flashMode !== FlashMode.LIGHT) {
                    FlashMode.OFF
                } else flashMode
            }
            // on selects the second set of codes. When flash is unsupported, one code is used
            // whatever on is.
            if (on) {
                when (flash) {
                    FlashMode.ON -> 0xA011
                    FlashMode.OFF -> 0xA008
                    FlashMode.LIGHT -> 0xA005
                    else -> 0xA002
                }
            } else {
                when (flash) {
                    FlashMode.ON -> 0xA010
                    FlashMode.OFF -> 0xA007
                    FlashMode.LIGHT -> 0xA004
                    else -> 0xA001
                }
            }
        } else {
            0xA003
        }
        getPanelView().updateItemState(3, status)
    }

    override fun setPattern(patternType: PatternType) {
        showManualPanel()
        mMomentPlayView.visibility = View.GONE
        mCameraMomentView.visibility = View.GONE
        mBottomView.visibility = View.VISIBLE
        // bottomHidden is cleared before applyPattern runs, so it already matches the bottom view
        // being visible.
        bottomHidden = false
        applyPattern(patternType)
        mCameraPatternView.setPatternType(patternType)
        showStatusLayout()
    }

    fun hideAllPanels() {
        hideSettingsView()
        hideResolutionFpsView()
        hideResolutionSpeedView()
        onEmptyUpdate()
        hideManualViews()
        dismissPopupWindow()
        hideCancelDialog()
        dismissSwitchDialog()
        dismissGuidePopup()
        hideCameraModeTip()
        hideOverlay()
        if (bilocationController != null) {
            bilocationController!!.dismiss()
        }
        // The reference is cleared even when it was already null, so a dismissed popup is never
        // reached through this field again.
        bilocationController = null
    }

    fun onRequestStopRecord() {
        a4_2.n("CameraActivityKt", "onCameraRequestStopRecord: E isRecording = " + isRecording
                + ", workState.isRecording = " + workState.isRecording)
        // The decision uses workState.isRecording, not the isRecording field. Both are logged
        // above so a mismatch between them shows up in the log.
        if (workState.isRecording) {
            // Posting queues the stop on the bottom view's UI thread instead of running it inside
            // this callback.
            mBottomView.post(CameraBottomTask(mBottomView, 1))
        }
        a4_2.n("CameraActivityKt", "onCameraRequestStopRecord: X")
    }

    fun showModeTip(type: PatternType?) {
        // mCaptureCounter is used here as the tip's rotation in degrees, and it is applied only
        // when it differs.
        val angle = cameraModeTipParent.rotation.toInt()
        if (angle != mCaptureCounter) {
            cameraModeTipParent.rotation = mCaptureCounter.toFloat()
        }
        when (type) {
            PatternType.PICTURE -> {
                cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_photo_72)
                cameraModeTipText.setText(R.string.HH_Camera_WorkMode_NormalPhoto)
            }
            PatternType.TIME_WARP -> {
                cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_timelapse_72)
                cameraModeTipText.setText(R.string.HH_Camera_WorkMode_TimeWarp)
            }
            PatternType.SLOW_MOTION -> {
                cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_slow_motion_72)
                cameraModeTipText.setText(R.string.HH_Camera_WorkMode_SlowMotion)
            }
            PatternType.PANORAMA -> {
                when (workState.panoramaType) {
                    PanoramaType.ANGLE_120 -> {
                        cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_pano_120_72)
                        cameraModeTipText.setText(R.string.HH_Panorama_Angle120)
                    }
                    PanoramaType.ANGLE_180 -> {
                        cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_pano_180_72)
                        cameraModeTipText.setText(R.string.HH_Panorama_Angle180)
                    }
                    PanoramaType.ANGLE_240 -> {
                        cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_pano_240_72)
                        cameraModeTipText.setText(R.string.HH_Panorama_Angle240)
                    }
                    PanoramaType.ANGLE_360 -> {
                        cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_pano_360_72)
                        cameraModeTipText.setText(R.string.HH_Panorama_Angle360)
                    }
                    PanoramaType.GRID_3X3 -> {
                        cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_pano_9x9_72)
                        cameraModeTipText.setText(R.string.HH_Panorama_Grid3x3)
                    }
                    PanoramaType.MAGIC_CLONE -> {
                        cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_magic_clone_72)
                        cameraModeTipText.setText(R.string.HH_Moment_Pano_Title)
                    }
                    else -> {
                        cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_panorama_72)
                        cameraModeTipText.setText(R.string.HH_Camera_WorkMode_Pano)
                    }
                }
            }
            PatternType.VIDEO -> {
                cameraModeTipImage.setImageResource(R.drawable.ic_mode_tip_video_72)
                cameraModeTipText.setText(R.string.HH_Camera_WorkMode_NormalVideo)
            }
            else -> return
        }
        if (modeTipTask != null) {
            modeTipTask!!.cancel()
        }
        // Cancelling an animator leaves its values where they stopped, so alpha is forced back to
        // full. Otherwise a fade that was cut short would leave the new tip half visible.
        animatorSet.cancel()
        cameraModeTipParent.alpha = FULL_ALPHA
        cameraModeTipParent.visibility = View.VISIBLE
        if (modeTipTask != null) {
            modeTipTask!!.cancel()
        }
        // A new task is built each time because a java.util.Timer will not schedule a TimerTask
        // that was already scheduled or cancelled. It runs after MODE_TIP_WAITING_TIME ms on the
        // Timer's own thread, not the UI thread.
        val task = CameraActivityTimerTask(2, this)
        lazyCounter.value.schedule(task, MODE_TIP_WAITING_TIME.toLong())
        modeTipTask = task
    }

    companion object {
        /**
         * In milliseconds, used by postDelayed.
         */
        private const val CALL_DELAY = 60

        /**
         * In milliseconds before the mode tip task runs.
         */
        private const val MODE_TIP_WAITING_TIME = 1800

        private const val FULL_ALPHA = 1.0f
    }
}
