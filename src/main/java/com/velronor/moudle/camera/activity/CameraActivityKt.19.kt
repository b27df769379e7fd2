package com.velronor.moudle.camera.activity

import android.media.MediaPlayer
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import action.ActionCallback
import androidx.privacysandbox.ads.adservices.java.internal.l_2
import ble.BleEventListener
import callback.CameraActivityCallback
import app.camera4.CameraConfig
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.moudle.camera.CameraHandler
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.bean.SmartHitchcockState
import com.velronor.moudle.camera.view.CameraBottomView
import com.velronor.moudle.camera.view.CameraControlListener
import com.velronor.moudle.camera.view.CameraLeftView
import com.velronor.moudle.camera.view.CameraManualView2
import com.velronor.moudle.camera.view.GestureSelectionPopupView
import com.velronor.moudle.camera.view.MomentPlayView
import com.velronor.moudle.camera.view.PanoramaListener
import com.velronor.moudle.camera.view.PanoramaTypePopup
import com.velronor.moudle.camera.view.PlayerStateListener
import com.velronor.moudle.camera.view.QrcodePopupView
import com.velronor.moudle.camera.view.RecordStateListener
import com.velronor.moudle.camera.view.ViewStateListener
import com.velronor.moudle.camera.view.intelligencezoom.IntelligenceZoomView
import com.velronor.settings.VelronorSettingsView
import com.velronor.settings.type.CameraSettingType
import com.calvetec.camera2.camera.FlashMode
import com.calvetec.camera2.camera.LensFacing
import com.calvetec.camera2.impl.CameraPresenter
import com.calvetec.camera2.view.HFocusView
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.ColorPaintParams
import control.CameraControl
import dagger.hilt.android.AndroidEntryPoint
import app.camera3.TimelapseController
import app.camera.Logger2
import ble.transfer.MediaSourceProvider
import app.media4.SmartHitchcockManager
import app.media4.ZoomRampTask
import app.camera2.CameraSettingsHolder
import app.dialog.LandscapeDialog
import app.camera.SpiritLevelListener
import logging.PlatformAdapter
import logging.PreferencesUtils
import app.camera.ui.CancelDialogFragment
import app.util3.AppUtils
import app.webrtc.WebRtcManager
import java.util.Timer

/**
 * Camera screen activity. Hilt injects it through the generated Hilt_CameraActivityKt base class.
 */
@AndroidEntryPoint
class CameraActivityKt : Hilt_CameraActivityKt(), View.OnClickListener, CameraControl,
    PlayerStateListener, RecordStateListener, CameraControlListener, BleEventListener,
    PanoramaListener, ViewStateListener, CameraActivityCallback {

    var deviceStateMonitor: ColorPaintParams? = null
    var cameraPanelController: CancelDialogFragment? = null
    var bottomGuideContainer: FrameLayout? = null
    var focusView: HFocusView? = null
    lateinit var mCameraLeftView: CameraLeftView
    lateinit var mBottomView: CameraBottomView
    var handler: CameraHandler? = null
    var orientationListener: CameraOrientationListener? = null
    var settingsView: VelronorSettingsView? = null
    var gimbalSession: CameraActivityTimerTask? = null
    var batteryQueryPending = false
    var deviceController: WebRtcManager? = null
    lateinit var mCameraPresenter: CameraPresenter
    var gestureHelper: LandscapeDialog? = null
    var manualView2: CameraManualView2? = null
    var isCameraReady = false
    var qrcodePopupView: QrcodePopupView? = null
    var previewImage: ImageView? = null
    var rootLayout: RelativeLayout? = null
    var bottomHidden = false
    var modeTipTask: CameraActivityTimerTask? = null
    var isMuted = false
    var cameraStatusView: PanoramaTypePopup? = null
    var gestureSelectionPopup: GestureSelectionPopupView? = null
    var isGridEnabled = false
    var solneNixTemplate: SolneNixStyleTemplate? = null
    var bottomLayout: RelativeLayout? = null
    var isCameraReady3 = false
    var deviceInfoHolder: SmartHitchcockManager? = null
    lateinit var mMomentPlayView: MomentPlayView
    var lensHelper: SpiritLevelListener? = null
    var intelligenceZoomView: IntelligenceZoomView? = null
    var playShutterToneUseCase: MediaSourceProvider? = null
    val cameraConfig: CameraConfig
    var orientationType: OrientationType? = null
    var gestureFaceList: List<*>? = null
    val cameraTag: String
    val bluetoothStatusKey: String
    val lazyController: Lazy<TimelapseController>
    var counter: Int
    var patternType: PatternType
    var lastSwitchTime: Long
    var maxHdrPrefs: Int
    val analytics: ActionCallback

    fun initCameraUiInfo() {
        val presenter = mCameraPresenter
        // The max zoom is read under the presenter's camera lock. With no open camera it falls
        // back to 1.0, meaning no zoom.
        val maxZoom = synchronized(presenter.cameraLock) {
            presenter.camera?.getMaxZoom() ?: 1.0f
        }
        a4_2.L("CameraActivityKt", "initCameraUiInfo: maxZoom = $maxZoom")
        mMomentPlayView.maxZoom = maxZoom

        // Lens setup runs only while batteryQueryPending is false.
        if (!batteryQueryPending) {
            val modelSupportMultiLens = ArrayList<Any?>()
            val supportList = ArrayList<Int>()
            // The facing is captured before the lenses are added. The CHOOSE_LENS label shows the
            // lens that was active before this setup.
            val lensFacing = mCameraPresenter.lensFacing
            for (i in 0 until 4) {
                if (i == 0) {
                    mCameraPresenter.addLens(LensFacing.BACK)
                } else if (i == 1) {
                    mCameraPresenter.addLens(LensFacing.FRONT)
                } else if (i == 2) {
                    mCameraPresenter.addLens(LensFacing.WIDE)
                } else if (i == 3) {
                    mCameraPresenter.addLens(LensFacing.TELE)
                }
            }
            settingsView!!.setLensingList(supportList)
            val settings = settingsView!!
            val lensIndex = getLensIndex(lensFacing)
            settings.loadSettings()
            // Only the first CHOOSE_LENS entry gets the camera name.
            for (item in settings.cameraSettings) {
                if (item.enumType == CameraSettingType.CHOOSE_LENS) {
                    item.valueString = AppUtils.getCameraName(settings.context, lensIndex)
                    break
                }
            }
            if (modelSupportMultiLens.isNotEmpty()) {
                modelSupportMultiLens.toString()
                Logger2.logEvent()
                batteryQueryPending = true
            }
        }

        focusView?.setSupportExposure(mCameraPresenter.supportsExposure())
        mCameraPresenter.refreshState()

        val isSlowMotion = mCameraPresenter.isSizeSupported(null)
        settingsView?.setSupportSlowMotion(isSlowMotion)

        val size = mCameraPresenter.customSize
        mCameraLeftView.updateResolutionIcon(size)

        val n = mCameraPresenter.flashMode
        // Any flash mode not listed here gets no icon.
        val drawable = when (n) {
            FlashMode.AUTO -> R.drawable.ic_flash_auto_36
            FlashMode.ON -> R.drawable.ic_flash_on_36
            FlashMode.OFF -> R.drawable.ic_flash_off_36
            FlashMode.LIGHT -> R.drawable.ic_flash_light_36
            else -> null
        }
        if (drawable != null && mCameraLeftView.items.isNotEmpty()) {
            throw l_2.n(0, mCameraLeftView.items)
        }

        mBottomView.setSupportVideoPause(mCameraPresenter.supportsVideoPause())
        // The mode list only loads while the bottom bar is visible. A failure is logged and
        // skipped so the rest of the UI setup still runs.
        if (mBottomView.visibility == View.VISIBLE) {
            try {
                mBottomView.loadModeList(mCameraPresenter.isSizeSupported(null))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun sendMessage(str: String) {
        val handler = handler
        if (handler != null) {
            // Any queued but undelivered 3012 message is dropped first, so only the newest string
            // is pending. With no handler, the string is discarded.
            handler.removeMessages(3012)
            handler.obtainMessage().also {
                it.obj = str
                it.what = 3012
            }.also {
                handler.sendMessage(it)
            }
        }
    }

    fun startVideoRecordOperation() {
        a4_2.n("CameraActivityKt", "startVideoRecordOperation: E PatternType = $patternType")
        // Time-warp applies its interval and turns tracking off before recording begins.
        if (patternType == PatternType.TIME_WARP) {
            lazyController.value.applyInterval()
            getTimelapseView().setTrackEnabled(false)
        }
        // elapsedTime is cleared on every start. Only the timed patterns below set it back to
        // their target duration, and all other patterns record with 0.
        cameraConfig.apply { elapsedTime = 0L }
        if (patternType == PatternType.TIME_LAPSE) {
            val timelapseParams = cameraConfig.timelapseParams
            val duration = timelapseParams.durationMills
            a4_2.n("CameraActivityKt", "startVideoRecordOperation: timelapseParams = $timelapseParams; durationMills = $duration")
            // A duration of 0 or less means no fixed length, so the progress bar is reset instead
            // of shown.
            if (cameraConfig.timelapseParams.durationMills > 0) {
                setTssVideoProgress(0.0f)
                showBottomView2()
                cameraConfig.apply { elapsedTime = this.timelapseParams.durationMills }
            } else {
                resetBottomProgress()
            }
        } else if (patternType.isSingleMerger()) {
            val duration0 = mMomentPlayView.getDuration(patternType)
            a4_2.n("CameraActivityKt", "startVideoRecordOperation: SingleMerger duration $duration0")
            cameraConfig.apply { elapsedTime = duration0 }
            showBottomView2()
        } else if (patternType == PatternType.MOMENT_HITCHCOCK
            || patternType == PatternType.FANTASY_ROTATE
            || patternType == PatternType.MOMENT_INCEPTION
            || patternType == PatternType.TIME_LAPSE_MOVING
            || patternType == PatternType.PANORAMIC
        ) {
            val duration0 = mMomentPlayView.getDuration(patternType)
            // Same rule as time-lapse: a non-positive duration leaves the progress bar reset.
            if (duration0 > 0) {
                cameraConfig.apply { elapsedTime = duration0 }
                showBottomView2()
            } else {
                resetBottomProgress()
            }
        }
        // PANORAMA is a separate pattern from PANORAMIC. Only PANORAMA hides the zoom value.
        if (patternType == PatternType.PANORAMA) {
            hideZoomValue()
        }
        showStatusLayout()
        updateUiForPattern()
        hideAiOnlineHint()
        SystemClock.elapsedRealtime()
        mBottomView.setCameraOperationClickable(true)
        CameraSettingsHolder.getInstance().setExpanded(true)
        setCaptureModeEnabled(true)
        if (mMomentPlayView.visibility == View.VISIBLE) {
            mMomentPlayView.reset()
        }
        hideResolutionFpsView()
        hideResolutionSpeedView()
        mCameraPresenter.setSpecialPattern(isSpecialPattern())
        if (patternType == PatternType.MOMENT_SMART_HITCHCOCK) {
            PlatformAdapter.getInstance().updateInitSdkStatus("TAG_SMART_HITCHCOCK", " 智能希区柯克开始录制....", true)
            intelligenceZoomView!!.setSmartHitchcockState(SmartHitchcockState.START_RECORD)
            val manager = deviceInfoHolder!!
            // Starts the zoom ramp once per recording
            synchronized(manager) {
                if (!manager.isSmartHitchcockEnabled) {
                    manager.view?.also {
                        manager.previewSize = it.activity.mCameraPresenter.previewRect
                        val zoom = manager.zoom
                        manager.targetZoom = zoom
                        // Mode 1 ramps from the current zoom toward 1x and mode 2 toward 4x, with
                        // the direction flag set. Any other mode builds no new task.
                        when (manager.mode) {
                            1 -> {
                                it.setZoomRatio(zoom)
                                manager.listener = ZoomRampTask(manager, false, manager.zoom, 1f)
                                    .also { task -> task.current = manager.zoom }
                            }
                            2 -> {
                                it.setZoomRatio(zoom)
                                manager.listener = ZoomRampTask(manager, true, manager.zoom, 4.0f)
                                    .also { task -> task.current = manager.zoom }
                            }
                        }
                        manager.listener?.also { task ->
                            task.value = manager.zoom
                            // The ramp first runs 100 ms after scheduling and then every 16 ms,
                            // about 60 steps a second. It runs on the Timer's own background
                            // thread, not the UI thread.
                            manager.timer = Timer().also { timer ->
                                timer.schedule(task, 100L, 16L)
                            }
                        }
                    }
                    manager.isSmartHitchcockEnabled = true
                }
            }
        }

        if (patternType == PatternType.TIME_LAPSE_MOVING || patternType == PatternType.TIME_LAPSE) {
            mBottomView.apply {
                // The shutter is shown unclickable, then made clickable again once the bottom view
                // is marked as recording.
                shutterButton.apply { isClickable = false }.visibility = View.VISIBLE
                CameraSettingsHolder.getInstance().setExpanded(false)
                shutterButton.isClickable = true
                isRecording = true
                CameraSettingsHolder.getInstance().setExpanded(true)
            }
            mBottomView.setSupportVideoPause(mCameraPresenter.supportsVideoPause())
        }

        // While recording, the album, switch-camera and bottom-bar controls are hidden so they
        // cannot be used mid-capture.
        setRecordingState(true)
        isMuted = false
        isCameraReady3 = false
        bottomHidden = true
        initZoomInfo()
        hideAllPanels()
        mBottomView.albumButton.visibility = View.INVISIBLE
        hideBottomBar()
        mBottomView.switchCameraButton.visibility = View.INVISIBLE
        if (patternType == PatternType.VIDEO) {
            mBottomView.run {
                setRecordingCaptureShowing(true)
                setVideoPauseDisplay(true)
                albumButton.visibility = View.INVISIBLE
            }
        }
        mBottomView.switchCameraButton.visibility = View.INVISIBLE
        CameraSettingsHolder.getInstance().setExpanded(true)
        // From here on, camera callbacks go to a new CameraCallbackHandler built on this activity.
        mCameraPresenter.setCallback(CameraCallbackHandler(10, this))
        if (patternType.isSingleMerger() || patternType.isMultiMerger()) {
            // Background music plays only for merger patterns, and only when SOUND_STATE is on. It
            // counts as on when the preference was never set.
            val isOpen = PreferencesUtils.getBooleanPref(this, "SOUND_STATE", true)
            if (isOpen) {
                playBackgroundMusic()
            }
        }
        // The WebRTC side is told only for VIDEO and SLOW_MOTION, and only once isCameraReady is
        // true.
        if (isCameraReady) {
            if (patternType == PatternType.VIDEO || patternType == PatternType.SLOW_MOTION) {
                sendWebRtcOperation(117, 1019)
            }
        }
        a4_2.n("CameraActivityKt", "startVideoRecordOperation: X")
    }

    fun enableOrientationListener() {
        // A failure to enable the orientation listener is only logged, so callers never see it
        // thrown.
        runCatching {
            orientationListener?.run { enable() }
        }.onFailure {
            a4_2.n("CameraActivityKt", "enableOrientationListener: ${it.message}")
        }
    }

    fun bindPresenterView() {
        mCameraPresenter.bindView(this)
    }

    fun setBeautyFaceEnabled(z: Boolean) {
        cameraConfig.flags = z
        mCameraPresenter.setBeautyFace(z)
        val zoomHelper = getZoomHelper()
        val cameraView = zoomHelper.filterRenderModule
        val renderManager = cameraView.renderManager

        // Filter parameters are only pushed when enabling. Disabling just turns the flag off and
        // leaves the parameters in place.
        if (z) {
            renderManager.setFilterParams(cameraView.bufferPool)
        }
        renderManager.isBeautyEnabled = z

        zoomHelper.beautyFaceView.setEnableBeautyFace(z)
        notifyRecordStatus(true)
    }

    fun releaseMediaPlayer() {
        // Any failure, including a failed cast to MediaPlayer, is swallowed. In that case
        // deviceStateMonitor stays set and a later call tries the release again.
        runCatching {
            deviceStateMonitor?.run {
                val player = mediaPlayer as MediaPlayer
                // stop() only runs while playing. reset() and release() follow so the native
                // player is freed. Clearing the field makes a second call do nothing.
                if (player.isPlaying) {
                    player.stop()
                }
                player.reset()
                player.release()
                deviceStateMonitor = null
            }
        }
    }

}
