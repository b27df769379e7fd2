/*
 * Routes camera, recording, orientation, dialog and activity-result callbacks into one
 * CameraActivityKt, reading and updating its presenter, views, handler and config directly. The
 * mode given at construction decides how a resolution/fps pick is applied. Mode 6 applies a custom
 * size with an fps range and falls back to cached defaults on failure. Any other mode fixes 30 fps
 * and passes the picked fps value to the timelapse controller as an interval. Several paths post
 * messages or tasks through the activity's handler instead of acting at once, and template results
 * from another screen fill the activity's template state and its view model.
 */
package com.velronor.moudle.camera.activity

import android.os.Handler
import android.util.Log
import android.util.Size
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import callback.ResultCallback
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.FpsInfo
import com.velronor.moudle.camera.bean.PatternType
import com.velronor.moudle.camera.bean.ResolutionInfo
import com.velronor.moudle.camera.view.CameraLifecycleListener
import com.velronor.moudle.camera.view.CameraViewListener
import com.velronor.moudle.camera.view.FaceTrackingListener
import com.velronor.moudle.camera.view.ModeChangeListener
import com.velronor.moudle.camera.view.ResolutionFpsListener
import com.calvetec.camera2.bean.CustomSize
import com.calvetec.camera2.camera.CameraConstants
import com.calvetec.camera2.camera.CameraEventListener
import com.calvetec.camera2.camera.RecordStatus
import com.calvetec.camera2.camera.RecordStatusListener
import com.calvetec.hohempro.baselib.Imp.OrientationType
import com.calvetec.hohempro.baselib.utils.ToastUtils
import com.calvetec.hohempro.baselib.utils.UiAudioHelper
import androidx.core.content.IntentCompat
import app.camera.control.StatusListener
import app.dialog.DialogResultListener
import app.dialog.LandscapeDialog
import logging.PlatformAdapter
import logging.PreferencesUtils
import app.orientation.OrientationListener
import app.camera2.CameraSettingsHolder
import app.media4.RateLimiter
import app.camera3.TimelapseController

/**
 * mode is fixed for the life of the instance: only the value 6 takes the custom size and fps path
 * in onModeSelected, and every other value takes the timelapse path. All other state lives on
 * activity.
 */
class CameraCallbackHandler(
    val mode: Int,
    val activity: CameraActivityKt
) : ModeChangeListener,
    CameraViewListener,
    OrientationListener,
    StatusListener,
    ResolutionFpsListener,
    DialogResultListener,
    FaceTrackingListener,
    RecordStatusListener,
    CameraLifecycleListener,
    ResultCallback,
    CameraEventListener,
    ActivityResultCallback<ActivityResult> {

    /**
     * 分辨率 / 帧率选择的回调
     * @param checkScreenPhone true 刷新分辨率和帧率列表，false 只刷新帧率
     */
    override fun onModeSelected(
        checkScreenPhone: Boolean,
        resolutionInfo: ResolutionInfo?,
        fpsInfo: FpsInfo?
    ) {
        // The parameters are shadowed with vars so the mode 6 branch can fill in whichever of the
        // two was null before the lists are refreshed.
        var resolutionInfo = resolutionInfo
        var fpsInfo = fpsInfo
        when (mode) {
            6 -> {
                a4_2.n(
                    "CameraActivityKt",
                    "ResolutionFpsView-chooseScreenPhoneInfo: E cameraMode = " + activity.mCameraPresenter.cameraMode
                )
                //更新尺寸和帧率
                val lastCustomSize = activity.mCameraPresenter.getCustomSize()
                val newCustomSize: CustomSize
                // There are three cases: only fps changed (resolutionInfo null), only resolution
                // changed (fpsInfo null), or both were given. In the first case fpsInfo must be
                // non-null, and a resolution entry is rebuilt from the last size so the list
                // refresh below has one to show.
                if (resolutionInfo == null) {
                    //没有修改分辨率
                    val width = lastCustomSize.width
                    val height = lastCustomSize.height
                    resolutionInfo = ResolutionInfo()
                    // For example, height 2160 gives "4K" and height 1080 gives "1080P".
                    val size = if (height == 2160) "4K" else "${height}P"
                    resolutionInfo.setResolutionName(size)
                    resolutionInfo.size = Size(width, height)
                    resolutionInfo.setSelected(true)
                    // Keeps the previous size and takes the new lower fps and fps as its range.
                    newCustomSize = CustomSize(
                        lastCustomSize.size,
                        fpsInfo!!.lowerFps,
                        fpsInfo.fps
                    )
                } else if (fpsInfo == null) {
                    //没有修改帧率
                    fpsInfo = FpsInfo.fromCustomSize(lastCustomSize)
                    // A null fpsInfo means only the resolution changed. The new size keeps the
                    // previous lowerFps and upperFps, and fpsInfo is rebuilt from the last size for
                    // the list refresh.
                    newCustomSize = CustomSize(
                        resolutionInfo.size,
                        lastCustomSize.lowerFps,
                        lastCustomSize.upperFps
                    )
                } else {
                    newCustomSize =
                        CustomSize(
                            resolutionInfo.size,
                            fpsInfo.lowerFps, fpsInfo.fps
                        )
                }
                a4_2.n(
                    "CameraActivityKt",
                    "ResolutionFpsView-chooseScreenPhoneInfo: " +
                            "newCustomSize = " + newCustomSize + " lastCustomSize = " + lastCustomSize
                )
                // If the requested size equals the current one under ==, nothing is applied, saved
                // or refreshed.
                if (newCustomSize == lastCustomSize) {
                    a4_2.Y(
                        "CameraActivityKt",
                        "ResolutionFpsView-chooseScreenPhoneInfo: size is same, return"
                    )
                    return
                }
                activity.resetZoomValue(false)
                val isSuccess = activity.mCameraPresenter.applyCustomSize(newCustomSize)
                // Reads back the size the presenter now holds. The beauty check below uses this
                // value, while the config and icon later use the requested newCustomSize.
                val currentSize = activity.mCameraPresenter.getCustomSize()
                a4_2.n(
                    "CameraActivityKt",
                    "ResolutionFpsView-chooseScreenPhoneInfo: currentSize = $currentSize"
                )

                //美颜开启时，如果分辨率高于1080或者帧率高于30，提示关闭美颜
                if (CameraConstants.zoomIndex > 0
                    && (currentSize.height > 1080 || currentSize.upperFps > 30)
                ) {
                    // Shown when CameraConstants.zoomIndex is above 0 and the result exceeds 1080 in
                    // height or 30 fps. For example, 1080/60 shows it and 1080/30 does not.
                    ToastUtils.showToastRes(
                        activity, R.string.HH_Camera_Filter_CloseBeauty,
                        Toast.LENGTH_SHORT
                    )
                }
                a4_2.n(
                    "CameraActivityKt",
                    "ResolutionFpsView-chooseScreenPhoneInfo: isSuccess = $isSuccess, checkScreenPhone = $checkScreenPhone"
                )
                if (isSuccess) {
                    // saveCustomSize runs while this argument is being built, so the save happens
                    // whenever isSuccess is true.
                    a4_2.n(
                        "CameraActivityKt",
                        "ResolutionFpsView-chooseScreenPhoneInfo: set resolution/fps success, save " +
                                activity.mCameraPresenter.saveCustomSize()
                    )
                    // Both values are non-null here because the branches above filled in whichever
                    // one was missing. A true flag refreshes both lists, and a false flag moves
                    // only the fps selection.
                    if (checkScreenPhone) {
                        activity.mResolutionFpsView.refreshUIScreenPhoneList(
                            resolutionInfo!!,
                            fpsInfo!!
                        )
                    } else {
                        activity.mResolutionFpsView.refreshUIFps(fpsInfo!!.fps)
                    }
                    activity.cameraConfig.customSize = newCustomSize
                    activity.mCameraLeftView.updateResolutionIcon(newCustomSize)
                } else {
                    // 先读取缓存
                    val cacheFpsValue = CameraConstants.defaultFrameRate
                    val cacheHeightValue = CameraConstants.defaultHeight
                    val cacheWidthvalue = CameraConstants.defaultWidth
                    // 懒加载单例
                    if (RateLimiter.instance == null) {
                        // The second null check inside the lock stops two threads from each
                        // creating an instance. A freshly created instance starts with all three
                        // fps lists empty.
                        synchronized(RateLimiter::class.java) {
                            if (RateLimiter.instance == null) {
                                val limiter = RateLimiter(0, false)
                                limiter.supprotFps720 = ArrayList()
                                limiter.supprotFps1080 = ArrayList()
                                limiter.supprotFps2160 = ArrayList()
                                RateLimiter.instance = limiter
                            }
                        }
                    }
                    val instance = RateLimiter.instance!!
                    // Returns unless the fps list for the cached height is non-empty. For example,
                    // a cached height of 1080 with a non-empty supprotFps1080 makes the middle
                    // clause false, so the defaults are stored. A freshly created instance has
                    // every list empty, so each clause is true and the method returns without
                    // storing anything or touching the UI.
                    if ((instance.supprotFps720.size <= 0 || cacheHeightValue != 720) &&
                        (instance.supprotFps1080.size <= 0 || cacheHeightValue != 1080) &&
                        (instance.supprotFps2160.size <= 0 || cacheHeightValue != 2160)
                    ) {
                        PlatformAdapter
                            .logIfEnabled("cameraResolutionLog", "is not supprot size", true)
                        return
                    }
                    // Writes under the FRONT or BACK keys according to the camera the presenter
                    // reports, so each lens keeps its own cached fps and height.
                    if (activity.mCameraPresenter.isFrontCamera()) {
                        PreferencesUtils.putIntPref(
                            activity.currentActivity,
                            cacheFpsValue,
                            "VIDEO_RESOLUTION_FRONT_FPS_FLAG"
                        )
                        PreferencesUtils.putIntPref(
                            activity.currentActivity,
                            cacheHeightValue,
                            "VIDEO_RESOLUTION_FRONT_SIZE_FLAG"
                        )
                    } else {
                        PreferencesUtils.putIntPref(
                            activity.currentActivity,
                            cacheFpsValue,
                            "VIDEO_RESOLUTION_BACK_FPS_FLAG"
                        )
                        PreferencesUtils.putIntPref(
                            activity.currentActivity,
                            cacheHeightValue,
                            "VIDEO_RESOLUTION_BACK_SIZE_FLAG"
                        )
                    }
                    PlatformAdapter.logIfEnabled(
                        "cameraResolutionLog",
                        String.format(" 设置失败 缓存设置===> "),
                        true
                    )
                    PlatformAdapter.logIfEnabled(
                        "cameraResolutionLog", "当前的摄像头方向 :" + CameraConstants.lensFacing +
                                String.format(
                                    " 当前缓存获取的 帧率  %d , 分辨率高度   %d ,  预览宽度  %d",
                                    cacheFpsValue,
                                    cacheHeightValue,
                                    cacheWidthvalue
                                ), true
                    )

                    // resolutionInfo is rebuilt from the cached width and height, using the same
                    // 4K / heightP naming as above.
                    resolutionInfo = ResolutionInfo()
                    resolutionInfo.setResolutionName(
                        if (cacheHeightValue == 2160) "4K" else "${cacheHeightValue}P"
                    )
                    resolutionInfo.size = Size(cacheWidthvalue, cacheHeightValue)
                    resolutionInfo.setSelected(true)

                    activity.mResolutionFpsView.refreshUIFps(cacheFpsValue)
                    // fpsInfo is non-null here because the branches above either required it or
                    // rebuilt it. The list refresh uses it, while the fps selection just above
                    // uses the cached rate.
                    activity.mResolutionFpsView.refreshUIScreenPhoneList(resolutionInfo, fpsInfo!!)
                }
                a4_2.n("CameraActivityKt", "ResolutionFpsView-chooseScreenPhoneInfo: X")
            }
            else -> {
                a4_2.n(
                    "CameraActivityKt",
                    "ResolutionSpeedView-chooseScreenPhoneInfo: E $resolutionInfo, $fpsInfo"
                )
                // In this path the picked size is applied with a fixed 30 fps, and both
                // resolutionInfo and fpsInfo must be non-null.
                activity.mCameraPresenter.applyCustomSize(CustomSize(resolutionInfo!!.size, 30))
                val resolutionSize = activity.mCameraPresenter.getCustomSize()
                a4_2.n("CameraActivityKt", "ResolutionSpeedView-chooseScreenPhoneInfo: $resolutionSize")
                // Here fps carries an interval. It is stored in cameraConfig.bitrateLevel before
                // applyInterval is called. The cast to TimelapseController throws if
                // lazyController holds any other type.
                val interval = fpsInfo!!.fps

                activity.cameraConfig.bitrateLevel = interval
                (activity.lazyController.value as TimelapseController).applyInterval()

                activity.mCameraPresenter.saveCustomSize()

                // The config gets the size read back from the presenter, not the requested one,
                // and updateSlowMotionFps receives that same value.
                activity.cameraConfig.customSize = resolutionSize

                activity.mResolutionSpeedView.refreshUIScreenPhoneList(resolutionInfo, fpsInfo)
                activity.mResolutionSpeedView
                    .refreshUIFps(fpsInfo.fps)
                activity.updateSlowMotionFps(resolutionSize)
                a4_2.n("CameraActivityKt", "ResolutionSpeedView-chooseScreenPhoneInfo: X")
            }
        }
    }

    /**
     * send message
     *
     * @param strToastMessage 消息实体
     */
    fun postStatusMessage(
        strToastMessage: Int,
        isLongShow: Boolean
    ) {
        // Returns without sending when the activity has no handler. The resource id becomes the
        // message obj with what 2500, and sendToTarget delivers it to that same handler.
        val handler: Handler =
            activity.handler
                ?: return
        val message =
            handler.obtainMessage(2500, strToastMessage)
        message?.sendToTarget()
    }

    /**
     * 方向切换
     */
    override fun onOrientationChanged(type: OrientationType) {
        // OrientationType is converted to degrees before the activity applies it.
        val orientation = UiAudioHelper.orientationToDegrees(type)
        activity.applyOrientation(orientation)
    }

    /**
     * 拍同款模板选择的回调
     */
    override fun onActivityResult(result: ActivityResult) {
        // Any other result code is ignored.
        if (result.resultCode != 8913049) return

        // A result without an Intent is ignored. The TSS.TEMPLATE extra picks the branch: if
        // present, the template is loaded; if absent, the template UI is cleared.
        val data = result.data ?: return
        val hasExtra = data.hasExtra("TSS.TEMPLATE")
        if (hasExtra) {
            // The fields are assigned before the null check below, so a result missing either
            // parcelable leaves them null and no tutorial is shown. A missing position becomes -1.
            activity.solneNixTemplate =
                IntentCompat.getParcelableExtra(data, "TSS.TEMPLATE", SolneNixStyleTemplate::class.java) as SolneNixStyleTemplate?
            activity.solneNixShotGroup =
                IntentCompat.getParcelableExtra(data, "TSS.SHOT_GROUP", SolneNixStyleShotGroup::class.java) as SolneNixStyleShotGroup?
            activity.mCurrentIndex = data.getIntExtra("TSS.SHOT_GROUP_POSITION", -1)
            activity.solneNixTemplate.toString()
            activity.solneNixShotGroup.toString()
            if (activity.solneNixTemplate == null || activity.solneNixShotGroup == null) return

            // Reached only when both parcelables are present. The tutorial is shown and inflated,
            // then the view model receives the template and the shot group.
            activity.showTutorialVideo()
            activity.inflateSolneNixTutorial()
            val controller = activity.solneNixStyleTemplateVM
            controller.template.value = activity.solneNixTemplate!!
            controller.shotGroup.value = activity.solneNixShotGroup!!
        } else {
            // Without the template extra, the pattern UI is refreshed and the tutorial views are
            // hidden and released.
            activity.updateUiForPattern()
            activity.hideTutorial()
            activity.releaseSolneNixViews()
        }
    }

    /**
     * 录制状态
     *
     * @param recordStatus 状态码
     */
    override fun onRecordStatus(recordStatus: RecordStatus) {
        a4_2.n("CameraActivityKt", "OnRecordListener#onResult: E recordStatus = $recordStatus")
        // Stored for every status, including any status that matches no branch below and is only
        // logged.
        activity.recordStatus = recordStatus
        if (recordStatus === RecordStatus.FAILED) {
            //录制失败回调
            activity.handler!!.post(CameraActivityTask(15, activity))
            CameraSettingsHolder.getInstance().setExpanded(false)
            activity.setRecordingState(false)
            // 如果摄像头已经预览
            if (activity.isCameraReady) {
                activity.sendWebRtcOperation(arrayOf(117, 1035))
            }
        } else if (recordStatus === RecordStatus.START) {
            //录制开始回调
            CameraSettingsHolder.getInstance().setExpanded(true)
            activity.setRecordingState(true)
            // In MOMENT_SMART_HITCHCOCK the shutter icon switches and the sound plays if the
            // SOUND_STATE preference is true (true when unset). Message 3068 is then sent after
            // 30000 ms, that is 30 seconds later.
            if (activity.patternType == PatternType.MOMENT_SMART_HITCHCOCK) {
                activity.intelligenceZoomView!!.updateShutterIcon(true)
                if (PreferencesUtils.getBooleanPref(activity.currentActivity, "SOUND_STATE", true)) {
                    // A failure to play the sound is caught, so the rest of the start handling
                    // still runs.
                    try {
                        UiAudioHelper.getInstance()
                            .playFromAssets(activity.currentActivity, activity.soundAssetName)
                    } catch (e: Exception) {
                        PlatformAdapter.getInstance()
                        e.toString()
                    }
                }
                activity.handler!!.sendEmptyMessageDelayed(
                    3068,
                    30000
                )
            }
            if (activity.cameraConfig.mirrored) {
                // A null shot group, an mCurrentIndex of -1 (no position in the template result)
                // or an index past the end gives null, which logs a warning instead of throwing.
                val shot = activity.solneNixShotGroup?.storyboards
                    ?.getOrNull(activity.mCurrentIndex)
                if (shot == null) {
                    Log.w("CameraActivityKt", "startVideoRecordOperation: null shot[${activity.mCurrentIndex}]")
                } else {
                    shot.toString()
                    activity.setTssVideoProgress(0f)
                    activity.showBottomView2()
                }
            }
        } else if (recordStatus === RecordStatus.RECORDING) {
            //录制中回调
            activity.handler?.post(CameraActivityTask(16, activity))
        }
        a4_2.n(
            "CameraActivityKt",
            "OnRecordListener#onResult: X"
        )
    }

    /**
     * 距离改变
     */
    fun onTargetDistanceChanged(distance: Boolean) {
        PlatformAdapter.logIfEnabled(
            "TAG_SMART_HITCHCOCK",
            if (distance) " 靠近目标" else "远离目标", true
        )
        // true maps to mode 1 with setMoveIn(true), and false maps to mode 2 with
        // setMoveIn(false). Both the holder and the zoom view must be non-null.
        activity.deviceInfoHolder!!.setMode(if (distance) 1 else 2)
        val zoomView = activity.intelligenceZoomView!!
        zoomView.setMoveIn(distance)
    }

    /**
     * 对话框结果回调
     */
    override fun onResult(dialog: LandscapeDialog, isFromPreview: Boolean) {
        // Neither the dialog nor isFromPreview is read, so every result leads to face adjustment.
        activity.switchToFaceAdjustment()
    }
}
