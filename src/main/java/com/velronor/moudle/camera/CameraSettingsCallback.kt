/*
 * Routes callbacks from the settings panel and the camera view into the hosting CameraActivityKt.
 * Each override checks which setting type fired, writes the value into activity.cameraConfig, and
 * stores it through PreferencesUtils or the activity's sensor helper. It then forwards the value
 * to mCameraPresenter, the activity's handler or its views. Every method reads the activity field,
 * so that field must be assigned before any callback arrives, including on the shared instance
 * from getInstance().
 */
package com.velronor.moudle.camera

import androidx.compose.foundation.text.selection.t_2
import androidx.lifecycle.lifecycleScope
import logging.PlatformAdapter
import app.bluetooth2.BleSessionState
import app.callbacks2.ViewCallbackAdapter
import app.camera2.CameraSettingsHolder
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.activity.CameraCallbackHandler
import com.velronor.moudle.camera.activity.CameraDismissListener
import com.velronor.moudle.camera.activity.ProductGuideLambda
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.view.CameraViewListener
import com.velronor.settings.type.CameraSettingType
import com.velronor.settings.type.GridType
import com.velronor.settings.type.MicSettingType
import com.velronor.settings.type.OthersSettingType
import com.velronor.settings.type.PtzSettingType
import com.calvetec.camera2.bean.CameraMode
import com.calvetec.camera2.bean.TrackType
import com.calvetec.camera2.camera.LensFacing
import com.calvetec.camera2.camera.PreviewScale
import com.calvetec.camera2.camera.features.AWBMode
import app.dialog.LandscapeDialog
import kotlinx.coroutines.launch
import logging.PreferencesUtils
import app.settings.ui.SettingsListener
import androidx.fragment.app.FragmentManager

class CameraSettingsCallback() : SettingsListener, CameraViewListener {

    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException. The
     * no-argument constructor, which getInstance() uses, leaves it unassigned.
     */
    lateinit var activity: CameraActivityKt

    constructor(activity: CameraActivityKt) : this() {
        this.activity = activity
    }


    /**
     * Returns null once the activity is destroyed, so callers never get the fragment manager of a
     * dead activity.
     */
    override fun getFragmentManager(): FragmentManager? {
        return if (activity.isDestroyed) {
            null
        } else {
            activity.supportFragmentManager
        }
    }

    /**
     * Only PITCH_TRACKING is handled, and any other type is ignored. The flag is written both to
     * cameraConfig.silent and to the sensor helper under the same key, keeping memory and storage
     * in step.
     */
    override fun onSettingValueChanged(type: Any, value: Boolean) {
        if (type == PtzSettingType.PITCH_TRACKING) {
            activity.cameraConfig.silent = value
            activity.getSensorHelper().putBoolean("PITCH_TRACKING", value)
        }
    }

    /**
     * Three outcomes for AI_MINOR_ADJUSTMENTS. When the settings holder is expanded, a one-button
     * tip is shown. Otherwise, when the BLE session is paused, a cancel/confirm calibration dialog
     * is shown. In all other cases an offline tip is shown. The tips share the gestureHelper slot
     * and the calibration dialog uses firstPanelView, and a dialog is created only when its slot
     * is null.
     */
    override fun onPtzSettingClicked(type: PtzSettingType) {
        if (type == PtzSettingType.AI_MINOR_ADJUSTMENTS) {

            if (CameraSettingsHolder.getInstance().expanded) {
                // only one tip dialog at a time
                if (activity.gestureHelper == null) {
                    val msg1 =
                        activity.resources.getString(R.string.HH_Camera_Setting_Gimbal_AiIsRecord)
                    val yes =
                        activity.resources.getString(R.string.HH_Public_Confirm)
                    val tipDialog = LandscapeDialog(
                        activity,
                        "", msg1, "", yes,
                        t_2(28)
                    )
                    activity.gestureHelper = tipDialog
                    // The dismiss listener is attached before show(). Its first argument (0, 1 or
                    // 2 across the three branches) tells CameraDismissListener which dialog
                    // closed.
                    activity.gestureHelper!!.setOnDismissListener(
                        CameraDismissListener(0, activity)
                    )
                    activity.gestureHelper!!.show()
                }
            } else {
                if (BleSessionState.getInstance().paused) {
                    if (activity.firstPanelView == null) {
                        val `as` = activity
                        val landscapeDialogHelper = CameraCallbackHandler(8, activity)
                        val dismissListener = CameraDismissListener(1, activity)
                        val msg = `as`.resources.getString(com.velronor.remote.R.string.HH_Camera_Setting_Gimbal_AiCalibrationTitle)
                        val msg1 =
                            `as`.resources.getString(com.velronor.remote.R.string.HH_Camera_Setting_Gimbal_AiCalibrationDes)
                        val no = `as`.resources.getString(com.velronor.remote.R.string.HH_Public_Cancel)
                        val yes = `as`.resources.getString(com.velronor.remote.R.string.HH_Public_Confirm)
                        // The confirm/cancel actions go through a ViewCallbackAdapter wrapping a
                        // CameraCallbackHandler, while dismissal is reported separately through
                        // dismissListener.
                        val firstAlert = LandscapeDialog(`as`, msg, msg1, no, yes, ViewCallbackAdapter(landscapeDialogHelper, 20))
                        firstAlert.setOnDismissListener(dismissListener)
                        activity.firstPanelView = firstAlert
                        firstAlert.show()
                    }
                } else {
                    // only one tip dialog at a time
                    if (activity.gestureHelper == null) {
                        val msg1 =
                            activity.resources.getString(R.string.HH_Camera_Setting_Gimbal_AiOffline)
                        val msg = activity.resources.getString(R.string.HH_Camera_Setting_Gimbal_AiCalibrationTitle)
                        val yes =
                            activity.resources.getString(R.string.HH_Public_Confirm)
                        val tipDialog2 = LandscapeDialog(
                            activity,
                            msg, msg1, "", yes,
                            t_2(29)
                        )
                        activity.gestureHelper = tipDialog2
                        activity.gestureHelper!!.setOnDismissListener(
                            CameraDismissListener(2, activity)
                        )
                        activity.gestureHelper!!.show()
                    }
                }
            }
        }
    }


    /**
     * Only PROFESS_MODE reacts. The flag is inverted first, and every later step reads the new
     * value: it is stored as 1/0, the views are restored or hidden, the presenter is told, then
     * startRecording() runs when the flag is off and resumeCamera() when it is on. A null
     * cameraControl skips the last step.
     */
    override fun onCameraSettingClicked(settingType: CameraSettingType) {
        if (settingType == CameraSettingType.PROFESS_MODE) {
            activity.cameraConfig.countDownActive = !activity.cameraConfig.countDownActive
            PreferencesUtils.putIntPref(
                activity,
                if (activity.cameraConfig.countDownActive) 1 else 0,
                "PROFESS_MODE_STATE"
            )
            if (activity.cameraConfig.countDownActive) {
                activity.restoreViews()
            } else {
                activity.hideManualPanels()
            }
            activity.mCameraPresenter.setProfessModeEnabled(activity.cameraConfig.countDownActive)
            if (!activity.cameraConfig.countDownActive) activity.mCameraPresenter.cameraControl?.startRecording()
            else activity.mCameraPresenter.cameraControl?.resumeCamera()
        }
    }


    /**
     * The index reaches setColorTemperature unchanged, and only when the type is AWBMode.OFF.
     * Other types are ignored.
     */
    override fun onIndexedValueChanged(index: Int, type: Any) {
        if (type == AWBMode.OFF) {
            activity.mCameraPresenter.setColorTemperature(index)
        }
    }

    /**
     * Each switch type writes exactly one cameraConfig field, and unlisted types are ignored.
     * ZOOM_CURVE is stored as an Int, so true becomes 1 and false becomes 0.
     */
    override fun onCameraSwitchChanged(type: CameraSettingType, value: Boolean) {
        if (type == CameraSettingType.MIRROR_SELFIE) {
            activity.cameraConfig.focusLocked = value
        } else if (type == CameraSettingType.ZOOM_CURVE) {
            activity.cameraConfig.frameCount = if (value) 1 else 0
        } else if (type == CameraSettingType.SHUTTER_TONE) {
            activity.cameraConfig.levelEnabled = value
        } else if (type == CameraSettingType.FAST_PLAYBACK) {
            activity.cameraConfig.faceDetect = value
        } else if (type == CameraSettingType.SW_COMPATIBILITY) {
            activity.cameraConfig.gridEnabled = value
            // The mode is switched again only while the slow-motion pattern is active. Then true
            // selects SLOW_MOTION_NEW and false selects SLOW_MOTION.
            if (activity.patternType == PatternType.SLOW_MOTION) {
                activity.mCameraPresenter.switchMode(if (value) CameraMode.SLOW_MOTION_NEW else CameraMode.SLOW_MOTION)
            }
        } else if (type == CameraSettingType.AUTO_CENTER_CAPTURE) {
            activity.cameraConfig.isMuted = value
        } else if (type == CameraSettingType.RECORD_COMPATIBILITY) {
            activity.cameraConfig.isTimelapseOn = value
        } else if (type == CameraSettingType.USE_LEGACY_GESTURE) {
            activity.cameraConfig.isTimelapsePending = value
        } else if (type == CameraSettingType.SAVE_ORIGIN_PANORAMA) {
            activity.cameraConfig.isSaveOriginPanorama = value
        }
    }

    override fun onMicSettingClicked(type: MicSettingType) {
    }

    /**
     * value is used as an ordinal into the matching enum's values(). Only WHITE_BALANCE checks the
     * upper bound; elsewhere an index past the end throws ArrayIndexOutOfBoundsException.
     */
    override fun onCameraValueChanged(cameraSettingType: CameraSettingType, value: Int) {
        when (cameraSettingType) {
            CameraSettingType.PHOTO_SIZE -> {
                val selectIndex = PreviewScale.values()[value]
                // In picture mode with a non-FULL scale, message 3036 carries the scale. Any other
                // combination sends an empty 3037. removeMessages first leaves at most one pending
                // message of that code, and a null handler throws at the !! access.
                if (activity.patternType == PatternType.PICTURE && selectIndex != PreviewScale.FULL) {
                    activity.handler!!.removeMessages(3036)
                    val message = activity.handler!!.obtainMessage()
                    message.obj = selectIndex
                    message.what = 3036
                    activity.handler!!.sendMessage(message)
                } else {
                    activity.handler!!.removeMessages(3037)
                    activity.handler!!.sendEmptyMessage(3037)
                }

                activity.cameraConfig.previewScale = selectIndex
                activity.mCameraPresenter.setPreviewScale(selectIndex)
                // The WebRTC operation is sent only after the camera is ready. Before that, the
                // scale is just stored and applied locally.
                if (activity.isCameraReady) {
                    activity.sendWebRtcOperation(109)
                }
            }

            CameraSettingType.GRID_TYPE -> {
                // The grid type is set both as the presenter's field and through its setter, drawn
                // on the overlay, and sent on only when the camera is ready.
                activity.mCameraPresenter.styleType = GridType.values()[value]
                activity.mCameraPresenter.setStyleType(value)
                activity.gridLineLayout!!.setGridType(GridType.values()[value])
                if (activity.isCameraReady) {
                    CameraActivityKt.sendGridType(value, activity)
                }
            }

            CameraSettingType.PHOTO_TIMER -> {
                // 设置拍照定时
                val time = when (value) {
                    1 -> 3
                    2 -> 5
                    3 -> 10
                    else -> 0
                }

                // 保存倒计时时间为 毫秒
                PreferencesUtils.putIntPref(activity, time * 1000,
                    "TIMER_PHOTO_GRAPH_TIME" )
            }

            CameraSettingType.GESTURE_TYPE -> {
                CameraActivityKt.setTrackType(activity, TrackType.values()[value])
            }

            CameraSettingType.CHOOSE_LENS -> { // 镜头切换
                val lensFacing = LensFacing.values()[value]
                // An unsupported lens first forces video mode. The bottom view is reset to the
                // VIDEO pattern and the listener is notified and closed, all before switchLens
                // runs.
                if (!activity.mCameraPresenter.isLensSupported(lensFacing)) {
                    activity.mCameraPresenter.switchMode(CameraMode.VIDEO)
                    activity.hideFocusView()
                    val bottomView = activity.mBottomView
                    bottomView.currentPattern = PatternType.VIDEO
                    bottomView.showControls()
                    bottomView.preloadPitchMark()
                    bottomView.cameraListener!!.applyPattern(bottomView.currentPattern)
                    bottomView.cameraListener!!.close()
                }

                PlatformAdapter.getInstance()
                activity.mCameraPresenter.switchLens(lensFacing)
                // The zoom ranges are read again after switchLens, and the AI canvas is cleared and
                // shown again for the new lens.
                activity.initZoomInfo()
                PlatformAdapter.getInstance()

                activity.clearAiCanvas()
                activity.showAiCanvas()
            }

            CameraSettingType.WHITE_BALANCE -> {
                val validValues = AWBMode.values()
                // Values at or beyond the number of AWB modes are ignored, leaving the current
                // white balance untouched.
                if (value < validValues.size) {
                    val awbMode = validValues[value]
                    if (awbMode == AWBMode.OFF) {
                        // For manual white balance, the saved progress (194 when nothing is
                        // stored) is converted to a range value and applied before setAwbMode, so
                        // the temperature is in place when the mode changes.
                        val rangeVaule = AWBMode.getRangeValueWithProgress(
                            PreferencesUtils.getIntPref(
                                activity,
                                194,
                                "KEY_CAMERA_COLOR_TEMPERATURE"
                            )
                        )
                        activity.mCameraPresenter.setColorTemperature(rangeVaule)
                    }
                    activity.mCameraPresenter.setAwbMode(awbMode)
                }
            }

            // PROFESS_MODE is handled by onCameraSettingClicked, so no value change is applied
            // here.
            CameraSettingType.PROFESS_MODE -> {

            }
            else -> {
                // do nothing.
            }
        }
    }

    override fun onPanelClosed() {

    }

    override fun onOthersValueChanged(settingType: OthersSettingType, position: Int) {
        a4_2.n(
            "CameraActivityKt", "onOthersSettingClick: settingType = $settingType, position = $position"
        )

        // Both tutorials first leave the settings screen and bring back the left view and manual
        // panel.
        if (settingType == OthersSettingType.PRODUCT_TUTORIAL || settingType == OthersSettingType.METHODS_TUTORIAL) {
            activity.hideSettingsView()
            activity.showLeftView()
            activity.showManualPanel()
        }

        if (settingType == OthersSettingType.PRODUCT_TUTORIAL) {
            // The first-run flag is cleared before the guide starts. The guide runs in
            // lifecycleScope, so it is cancelled when the activity's lifecycle is destroyed.
            activity.getSensorHelper().putBoolean("KEY_IS_V3_TUTORIAL_FIRST_RUN", false)

            activity.lifecycleScope.launch {
                ProductGuideLambda(activity)()
            }

        } else if (settingType == OthersSettingType.METHODS_TUTORIAL) {
            // The three guide flags are reset to false, and checkGuideIcon(true) then refreshes
            // the guide icon.
            activity.getSensorHelper().putBoolean(
                "KEY_TIMELAPSE_GUIDE",
                false
            )
            activity.getSensorHelper().putBoolean(
                "KEY_PANORAMA_GUIDE",
                false
            )
            activity.getSensorHelper().putBoolean(
                "KEY_STANDARD_GUIDE",
                false
            )
            activity.checkGuideIcon(true)
        }
    }


    override fun onCameraFlaggedValueChanged(cameraSettingType: CameraSettingType, progress: Int, isChecked: Boolean) {
        if (cameraSettingType == CameraSettingType.SPEED_ZOOM && isChecked) {
            // Only applied while the option is checked; otherwise zoomRatio keeps its old value.
            // For example, maxZoom 5 and progress 50 give 5 * 50 * 0.01 = 2.5.
            activity.zoomRatio = activity.maxZoom * progress * 0.01
        }
    }

    /**
     * Resets the settings view to fragment index 0 before a selection is made. A null settingsView
     * throws at the !! access.
     */
    override fun onBeforeSelection() {
        activity.settingsView!!.replaceSettingFragment(0)
    }

    companion object {
        /**
         * Volatile makes a write from one thread visible to the unsynchronized null check in
         * getInstance() on other threads.
         */
        @Volatile
        @JvmField
        var instance: CameraSettingsCallback? = null

        @JvmStatic
        fun getInstance(): CameraSettingsCallback {
            // Double-checked creation: the outer check avoids locking once the instance exists,
            // and the inner check stops two threads that both saw null from creating two
            // instances. The instance has no activity, so one must be assigned before any callback
            // runs.
            if (instance == null) synchronized(CameraSettingsCallback::class.java) {
                if (instance == null)
                    instance = CameraSettingsCallback()
                return instance as CameraSettingsCallback
            }

            return instance as CameraSettingsCallback
        }
    }
}
