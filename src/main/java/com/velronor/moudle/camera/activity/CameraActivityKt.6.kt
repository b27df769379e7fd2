package com.velronor.moudle.camera.activity

import android.graphics.RectF
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.e_2
import ble.BleEventListener
import capture.CaptureState
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moment.solnenix.ExportViewModel
import com.velronor.moudle.camera.CameraHandler
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.bean.ResultVideo
import com.velronor.moudle.camera.imp.GestureFaceObjectType
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.CameraLeftView
import com.velronor.moudle.camera.view.CameraManualView
import com.velronor.moudle.camera.view.CameraManualView2
import com.velronor.moudle.camera.view.CameraParametersView
import com.velronor.moudle.camera.view.CameraPatternView
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.PanoramaTypePopup
import com.velronor.moudle.camera.view.PlayerStateListener
import com.velronor.moudle.camera.view.RecordStateListener
import com.velronor.moudle.camera.view.ViewStateListener
import com.velronor.moudle.camera.view.intelligencezoom.IntelligenceZoomView
import com.calvetec.camera2.bean.CustomSize
import com.calvetec.camera2.bean.PanoramaType
import com.calvetec.camera2.camera.CameraGlobals
import com.calvetec.camera2.camera.CountDownDuration
import com.calvetec.camera2.camera.LensFacing
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.camera2.view.AICanvasView
import com.calvetec.camera2.view.HFocusView
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.base.BaseLibActivity
import control.CameraControl
import countdown.CountDownController
import dagger.hilt.android.AndroidEntryPoint
import device.DeviceManager
import app.camera.ui.CancelDialogFragment
import app.dialog.LandscapeDialog
import listener.CancelDialogListener
import overlay.BottomOverlayController
import logging.PreferencesUtils
import app.view.ViewHost
import app.viewmodel.StateViewModel
import workstate.WorkState

@AndroidEntryPoint
class CameraActivityKt : Hilt_CameraActivityKt(), View.OnClickListener, CameraControl, PlayerStateListener, RecordStateListener, CameraControlListener, BleEventListener, PanoramaListener, ViewStateListener, ViewHost {

    var mLastOrientation = 0

    var cancelDialog: CancelDialogFragment? = null

    var isFirstLayout = false

    var mFragmentLayout: FrameLayout? = null

    var mDialogContainer: FrameLayout? = null

    var mDialog: e_2? = null

    var bottomOverlayController: BottomOverlayController? = null

    var mFocusView: HFocusView? = null

    lateinit var mCameraLeftView: CameraLeftView

    var mOrientationRotation = 0f

    lateinit var mBottomView: CameraBottomView

    lateinit var aiCanvasView: AICanvasView

    var cameraManualView: CameraManualView? = null

    var mHandler: CameraHandler? = null

    var mCountDownController: CountDownController? = null

    var landscapeDialog: LandscapeDialog? = null

    var stateViewModel: StateViewModel? = null

    var mIvThumbnail: ImageView? = null

    var isSwitching = false

    lateinit var cameraParametersView: CameraParametersView

    var mLastClickTime = 0L

    lateinit var mCameraPatternView: CameraPatternView

    var mMaskView: View? = null

    var mRootLayout: RelativeLayout? = null

    lateinit var mCameraPresenter: CameraPresenter

    lateinit var cameraManualView2: CameraManualView2

    var isRemoteConnected = false

    var mGuideLayout: FrameLayout? = null

    var mTvTips: TextView? = null

    lateinit var mFocusDistanceProgressBarParent: LinearLayout

    var isPaused = false

    lateinit var mIvFocusDistanceNear: ImageView

    lateinit var mIvFocusDistanceFar: ImageView

    var orientationListener: OrientationListener? = null

    var isActivityVisible = false

    var panoramaTypePopup: PanoramaTypePopup? = null

    var mZoomRatio = 0f

    var isFaceTracking = false

    var mTipsLayout: FrameLayout? = null

    var mResultVideo: ResultVideo? = null

    var mTopLayout: RelativeLayout? = null

    var exportViewModel: ExportViewModel? = null

    var deviceManager: DeviceManager? = null

    var mIntelligenceZoomView: IntelligenceZoomView? = null

    val mLock: Any

    val workState: WorkState

    var mOrientationType: OrientationType? = null

    val settingPanelLazy: Lazy<*>

    val menuLazy: Lazy<*>

    var mGestureObjectType: GestureFaceObjectType? = null

    val presenterCallback: PresenterCallback

    val bleCallback: BleCallback

    var mCaptureCount = 0

    var mPatternType: PatternType? = null

    var mZoomLevel = 0

    val tipsRotationRunnable: LayoutRotationRunnable

    val guideRotationRunnable: LayoutRotationRunnable

    /**
     * Rotates the focus distance icons to the current orientation.
     */
    fun updateFocusDistanceRotation() {
        // Hidden icons are left alone.
        if (mFocusDistanceProgressBarParent.visibility == View.VISIBLE) {
            val rotation = mOrientationRotation
            // Only the far icon is compared, because both icons are always rotated together.
            if (rotation != mIvFocusDistanceFar.rotation) {
                mIvFocusDistanceFar.rotation = mOrientationRotation
                mIvFocusDistanceNear.rotation = mOrientationRotation
            }
        }
    }

    fun hideResolutionPanel() {
        // The panel is hidden only if it is showing. The surrounding controls are then restored.
        if (getSettingPanelController().resolutionPanel.visibility == View.VISIBLE) {
            getSettingPanelController().hideResolution(true)
            setResolutionSelected(false)
            showCameraLeftView()
            showCameraPatternView()
            showBottomView()
            showTopBar()
        }
    }

    /**
     * Shutter click: cancels a running countdown, or starts a capture.
     */
    fun onClickBtnPhotograph() {
        a4_2.n("CameraActivityKt", "onClickBtnPhotograph: E")
        // This is set on every press, including presses that end up ignored.
        workState.isShutterPressed = true
        val countDown = mCountDownController
        // A press during a photo countdown cancels it instead of starting a new capture. This
        // needs both the countdown to be running and isTaking to be set.
        if (countDown != null && countDown.isCountingDown && CaptureState.getInstance().isTaking) {
            cancelCountDown()
            CaptureState.getInstance().isTaking = false
            restoreCaptureUi()
            if (isRemoteConnected) {
                sendRemoteCommand(122, 1024, 0)
            }
            return
        }
        if (!CaptureState.getInstance().isTaking) {
            // isTaking is set before any capture work starts, so a second press while taking only
            // logs a warning.
            CaptureState.getInstance().isTaking = true
            dismissPopups()
            // The stored value is in milliseconds, as written by onPhotoTimerSelected. A value of
            // 0 or a missing entry means the capture starts at once.
            val delay = PreferencesUtils.getInt(mActivity, 0, "TIMER_PHOTO_GRAPH_TIME")
            if (mPatternType == PatternType.PICTURE) {
                prepareCapture()
                if (delay > 0) {
                    mCountDownController!!.start(mPatternType, delay)
                    if (isRemoteConnected) {
                        // The delay is sent in seconds, for example 5000 ms becomes 5.
                        sendRemoteCommand(122, 1023, delay / 1000)
                    }
                } else {
                    startCapture()
                }
            } else {
                // Only one 3009 is kept pending, and each non-photo shutter press restarts its
                // 2000 ms delay.
                mHandler!!.removeMessages(3009)
                mHandler!!.sendEmptyMessageDelayed(3009, 2000L)
                startCapture()
            }
        } else {
            Log.w("CameraActivityKt", "onClickBtnPhotograph: taking!!!")
        }
        a4_2.n("CameraActivityKt", "onClickBtnPhotograph: X")
    }

    fun showCameraParametersView() {
        // Visibility depends on support, but the values are refreshed either way.
        if (mCameraPresenter.isParametersSupported()) {
            cameraParametersView.visibility = View.VISIBLE
        }
        updateParametersView()
    }

    /**
     * Rotates the tips layout, re-laying it out once it has a size.
     */
    fun updateTipsLayoutRotation() {
        if (isTipsLayoutShowing()) {
            val layout = mTipsLayout
            if (layout != null) {
                val rotation = layout.rotation
                val targetRotation = mOrientationRotation
                // Only a real change of rotation triggers the re-layout work.
                if (rotation != targetRotation) {
                    layout.rotation = targetRotation
                    val width = layout.width
                    val runnable = tipsRotationRunnable
                    // Once the layout has a size, the runnable runs now. Otherwise it is posted so
                    // it runs after the view has been laid out.
                    if (width > 0 && layout.height > 0) {
                        runnable.run()
                    } else {
                        layout.post(runnable)
                    }
                }
            }
        }
    }

    fun hideFpsPanel() {
        // The panel is hidden only if it is showing. The surrounding controls are then restored.
        if (getSettingPanelController().fpsPanel.visibility == View.VISIBLE) {
            getSettingPanelController().hideFps(true)
            setFpsSelected(false)
            showCameraLeftView()
            showCameraPatternView()
            showBottomView()
            showTopBar()
        }
    }

    fun onIntelligenceZoomClosed() {
        // A null pattern falls back to VIDEO.
        mPatternType = mPatternType ?: PatternType.VIDEO
        // Throws if the zoom view has not been set.
        val zoomView = mIntelligenceZoomView!!
        if (zoomView.visibility == View.VISIBLE) {
            mIntelligenceZoomView!!.visibility = View.GONE
        }
        stopIntelligenceZoom()
        CameraGlobals.intelligenceZoomEnabled = false
        updateZoomView()
        showBottomView()
        resetZoomState()
    }

    fun showCameraPatternView() {
        mCameraPatternView.visibility = View.VISIBLE
    }

    /**
     * Updates the top bar and side menu items for the current pattern.
     */
    fun updateMenusForPattern() {
        val topBar = getTopBarController()
        // mPatternType must be non-null here.
        val patternType = mPatternType!!
        when (patternType) {
            PatternType.VIDEO, PatternType.TIME_LAPSE, PatternType.SLOW_MOTION -> topBar.setItems(topBar.videoItems.value)
            PatternType.PANORAMA -> topBar.setItems(topBar.panoramaItems.value)
            PatternType.PICTURE -> topBar.setItems(topBar.pictureItems.value)
            PatternType.TIME_WARP -> topBar.setItems(topBar.timeWarpItems.value)
            else -> topBar.setItems(topBar.defaultItems.value)
        }
        val menu = getMenuController()
        menu.update(mPatternType, workState)
        // Panels whose menu item is unavailable in the new pattern are closed.
        if (!menu.isItemAvailable(20)) {
            showFilterPanel(false)
        }
        if (!menu.isItemAvailable(19)) {
            showBeautyPanel(false)
        }
        if (!menu.isItemAvailable(21)) {
            hideZoomPanel()
        }
        // Every side-menu selection is cleared on a pattern change.
        setResolutionSelected(false)
        setFpsSelected(false)
        setBeautySelected(false)
        setFilterSelected(false)
        setManualSelected(false)
        updateSideMenuIcons()
        updateResolutionIcon(mCameraPresenter.getCurrentSize())
        updateFpsIcon(mCameraPresenter.getCurrentSize())
    }

    fun hideBottomView() {
        mBottomView.visibility = View.INVISIBLE
    }

    /**
     * Stores the selected photo timer and syncs it to the remote.
     */
    fun onPhotoTimerSelected(duration: CountDownDuration) {
        // Saves the enum ordinal, so reordering CountDownDuration changes which timer a saved
        // index restores.
        PreferencesUtils.putInt(this, duration.ordinal, "PHOTO_TIMER_INDEX")
        workState.countDownDuration = duration
        val view = mCameraLeftView
        view.setTimerIcon(CameraLeftView.getTimerIcon(duration, false), CameraLeftView.getTimerIcon(duration, true))
        // Ordinal 1 maps to 3 s, 2 to 5 s and 3 to 10 s. Any other ordinal means no timer.
        val seconds = when (duration.ordinal) {
            1 -> 3
            2 -> 5
            3 -> 10
            else -> 0
        }
        val activity: BaseLibActivity = mActivity
        // Stored in milliseconds, for example 10 s becomes 10000. onClickBtnPhotograph reads this
        // key.
        val millis = seconds * 1000
        PreferencesUtils.putInt(activity, millis, "TIMER_PHOTO_GRAPH_TIME")
        if (isRemoteConnected) {
            sendRemoteCommand(108, millis)
        }
    }

    fun showCameraSwitchButton() {
        // The button cannot be shown while recording.
        if (workState.isRecording) {
            Log.w("CameraActivityKt", "showCameraSwitchButton: Recording, operation not allowed.")
            return
        }
        showBottomControls()
        if (mPatternType == PatternType.SLOW_MOTION) {
            val cameraIds = mCameraPresenter.slowMotionCameraIds
            val idStr = LensFacing.FRONT.idStr
            // Slow motion without front camera support: no switching
            if (!cameraIds.contains(idStr.toInt())) {
                hideCameraSwitchButton()
                return
            }
        }
        mBottomView.cameraSwitchButton.visibility = View.VISIBLE
        mBottomView.setRecordingCaptureShowing(false)
    }

    fun updateTopBarState(enabled: Boolean) {
        if (enabled) {
            getTopBarController().setItemState(2, 20485)
            getTopBarController().setItemState(1, 20485)
        } else {
            getTopBarController().setItemState(2, 20481)
            getTopBarController().setItemState(1, 20481)
        }
        val patternType = mPatternType
        if (patternType == PatternType.PANORAMA) {
            updatePanoramaIcon()
        } else if (patternType == PatternType.VIDEO || patternType == PatternType.SLOW_MOTION || patternType == PatternType.TIME_LAPSE) {
            val size: CustomSize = workState.currentResolutionFps
            updateResolutionIcon(size)
        }
    }

    fun hideCameraLeftView() {
        mCameraLeftView.visibility = View.INVISIBLE
    }

    /**
     * Maps the exposure bar progress onto the camera's exposure range.
     */
    fun onExposureProgressChanged(focusView: HFocusView, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            onManualExposureStart()
            val presenter = mCameraPresenter
            // The bar value is inverted before mapping: progress 0 becomes maxProgress, and
            // progress maxProgress becomes 0.
            val exposureProgress = mFocusView!!.maxProgress - progress
            // Holds the presenter's cameraLock across the null check and the setExposure call, so
            // both act on the same controller for any code that takes this lock.
            synchronized(presenter.cameraLock) {
                val controller = presenter.cameraController
                if (controller != null) {
                    val range = controller.getExposureRange()
                    val min = range.min
                    val max = range.max
                    val step = range.step
                    // A zero or negative step is skipped, because it would be a divisor in the
                    // level count.
                    if (step > 0.0f) {
                        // Maps the inverted bar value onto the device's discrete exposure steps.
                        // The level count is (max - min) / step + 1. For example, with min -12,
                        // max 12 and step 1 there are 25 levels, so exposureProgress 50 gives 0.5
                        // * 25 = 12.5, truncated to 12, which becomes 12 * 1 + -12 = 0.
                        val exposure = Math.round((exposureProgress / 100.0f * ((max - min) / step + 1)).toInt() * step + min)
                        a4_2.n(
                            "CameraPresenterImpl",
                            "setExposureByProgress: $exposureProgress, ($min, $max, $step) -> $exposure"
                        )
                        presenter.cameraController!!.setExposure(exposure)
                    }
                }
            }
            cameraManualView2.setExposureCompensation(mCameraPresenter.getExposureCompensation())
            val handler = mHandler
            if (handler != null) {
                // Removing the message first keeps only one 3069 pending. Each drag restarts the
                // 3000 ms delay.
                handler.removeMessages(3069)
                mHandler!!.sendEmptyMessageDelayed(3069, 3000L)
            }
        }
    }

    /**
     * Shows the dialog asking to stop the running capture.
     */
    fun showCancelDialog(type: PatternType, isSwitchMode: Boolean) {
        a4_2.n(
            "CameraActivityKt",
            "showCancelDialog: PatternType = $mPatternType; isSwitchMode = $isSwitchMode; target = $type"
        )
        val patternType = mPatternType
        // Without a fragment layout, no dialog is shown.
        if (mFragmentLayout != null) {
            // The dialog and its listener are built only once and reused on later calls.
            if (cancelDialog == null) {
                val newDialog = CancelDialogFragment()
                newDialog.title = getString(R.string.HH_Public_Reminder)
                newDialog.message = getString(R.string.HH_Camera_Tips_StopRecord)
                cancelDialog = newDialog
                val listener = CancelDialogListener()
                listener.targetPatternType = type
                listener.activity = this
                listener.isSwitchMode = isSwitchMode
                listener.currentPatternType = patternType
                newDialog.cancelDialogFragmentListener = listener
            }
            // The orientation is refreshed on every show, including when the dialog is reused.
            cancelDialog!!.orientationType = mOrientationType
            // The message is overridden for time-lapse, multi-merger and panorama. Other patterns
            // keep the message already set on the dialog.
            if (patternType == PatternType.TIME_LAPSE) {
                cancelDialog!!.message = getString(R.string.HH_RemoteControl_stopTimelapse)
            } else if (patternType!!.isMultiMerger()) {
                cancelDialog!!.message = getString(R.string.HH_VideoTemplate_Back_Tips)
            } else if (patternType == PatternType.PANORAMA) {
                cancelDialog!!.message = getString(R.string.HH_Camera_Tips_PanoStop)
            }
            showDialogFragment(cancelDialog!!, mDialogContainer)
            val container = mDialogContainer
            // The container is made visible after the fragment is added.
            if (container != null && container.visibility != View.VISIBLE) {
                container.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Picks the panorama top bar icon from the panorama type and capture state.
     */
    fun updatePanoramaIcon() {
        val state = workState
        // The icon depends on three things: recording, the type popup being open, or neither.
        // Panorama types not listed fall back to the last branch value.
        val iconState = if (state.isRecording) {
            when (state.panoramaType) {
                PanoramaType.HORIZONTAL_180 -> 36870
                PanoramaType.HORIZONTAL_360 -> 36873
                PanoramaType.VERTICAL_180 -> 36882
                PanoramaType.WIDE_ANGLE -> 36885
                PanoramaType.NINE_GRID -> 36888
                else -> 36867
            }
        } else {
            val popup = panoramaTypePopup
            if (popup != null && popup.isShowing) {
                when (state.panoramaType) {
                    PanoramaType.HORIZONTAL_180 -> 36869
                    PanoramaType.HORIZONTAL_360 -> 36872
                    PanoramaType.VERTICAL_180 -> 36881
                    PanoramaType.WIDE_ANGLE -> 36884
                    PanoramaType.NINE_GRID -> 36887
                    else -> 36866
                }
            } else {
                when (state.panoramaType) {
                    PanoramaType.HORIZONTAL_180 -> 36868
                    PanoramaType.HORIZONTAL_360 -> 36871
                    PanoramaType.VERTICAL_180 -> 36880
                    PanoramaType.WIDE_ANGLE -> 36883
                    PanoramaType.NINE_GRID -> 36886
                    else -> 36865
                }
            }
        }
        getTopBarController().setItemState(4, iconState)
    }

    fun hideManualPanels() {
        if (workState.isFocusLocked) {
            unlockFocus()
        }
        // The time-lapse setting is closed only when it is showing and the pattern is TIME_LAPSE.
        if (isTimeLapseSettingShowing() && mPatternType == PatternType.TIME_LAPSE) {
            hideTimeLapseSetting()
        }
        val manualView = cameraManualView2
        // The left view is notified only when the manual view actually goes from visible to
        // hidden.
        if (manualView.visibility == View.VISIBLE) {
            manualView.visibility = View.GONE
            mCameraLeftView.onManualViewHidden()
        }
        setManualSelected(false)
    }

    fun onFaceRectResult(faceList: ArrayList<RectF>) {
        // This only logs. The rectangles are still replaced when AI is disabled.
        if (!workState.isAiEnabled()) {
            Log.w("CameraActivityKt", "onFaceRectResult: update track rect when ai disable!")
        }
        val view = aiCanvasView
        // The list is cleared and refilled under the view's lock, so readers using the same lock
        // never see a half-filled list.
        synchronized(view.lock) {
            view.faceRects.clear()
            view.faceRects.addAll(faceList)
        }
    }

    /**
     * Rotates the guide layout, re-laying it out once it has a size.
     */
    fun updateGuideLayoutRotation() {
        if (isGuideLayoutShowing()) {
            val layout = mGuideLayout
            if (layout != null) {
                val rotation = layout.rotation
                val targetRotation = mOrientationRotation
                // Only a real change of rotation triggers the re-layout work.
                if (rotation != targetRotation) {
                    layout.rotation = targetRotation
                    val width = layout.width
                    val runnable = guideRotationRunnable
                    // Once the layout has a size, the runnable runs now. Otherwise it is posted so
                    // it runs after the view has been laid out.
                    if (width > 0 && layout.height > 0) {
                        runnable.run()
                    } else {
                        layout.post(runnable)
                    }
                }
            }
        }
    }
}
