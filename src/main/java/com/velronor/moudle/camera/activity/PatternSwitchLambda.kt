/*
 * Applies a switch to a new pattern; PLAYBACK changes nothing. The presenter's capture mode is set
 * first, and the size check reads it. For non-normal patterns in a non-photo mode with size
 * support, the current 1080p30 or 720p30 size is applied again when it is supported. The step ends
 * with close() and a zoom reset.
 */
package com.velronor.moudle.camera.activity

import com.velronor.moudle.camera.bean.PatternType
import com.calvetec.camera2.bean.CameraMode
import com.calvetec.camera2.bean.CustomSize
import com.calvetec.camera2.bean.PanoramaType

/**
 * @Description: 模式切换抽取为Lambda, 命令模式的实现
 */
class PatternSwitchLambda(private val newType: PatternType, private val activity: CameraActivityKt) {
    suspend operator fun invoke() {
        if (newType != PatternType.PLAYBACK) {
            val mode = activity.getCameraMode(newType)
            when (newType) {
                PatternType.PANORAMA -> {
                    activity.mCameraPresenter.captureMode = mode
                    // Only the MAGIC_CLONE panorama type shows the bilocation view; other types
                    // hide it.
                    if (activity.cameraConfig.panoramaType == PanoramaType.MAGIC_CLONE) {
                        activity.showBilocationView()
                    } else {
                        activity.hideBilocationView()
                    }
                }
                PatternType.BILOCATION -> activity.mCameraPresenter.captureMode = mode
                // Time-warp and time-lapse set the mode through setCaptureModeWithFlag with false
                // instead of the captureMode setter.
                PatternType.TIME_WARP, PatternType.TIME_LAPSE -> activity.mCameraPresenter.setCaptureModeWithFlag(
                    mode,
                    false
                )
                else -> activity.mCameraPresenter.captureMode = mode
            }
            if (!newType.isNormalPattern) {
                if (activity.mCameraPresenter.isSizeSupported && activity.mCameraPresenter.captureMode != CameraMode.PHOTO) {
                    val currentSize: CustomSize? = activity.mCameraPresenter.currentSize
                    val supportedSize: List<CustomSize>? =
                        activity.mCameraPresenter.supportedSizes
                    if (supportedSize != null) {
                        val size = CustomSize(1920, 1080, 30)
                        val size720p = CustomSize(1280, 720, 30)
                        // The size is applied only when it is both supported and equal to the
                        // current size, as judged by CustomSize equality. For example, a current
                        // size of 1920×1080 at 30 is set again. Any other current size leaves the
                        // size unchanged.
                        if (supportedSize.contains(size) && size == currentSize) {
                            activity.mCameraPresenter.setSize(size)
                        } else if (supportedSize.contains(size720p) && size720p == currentSize) {
                            activity.mCameraPresenter.setSize(size720p)
                        }
                    }
                }

            }
            activity.close()
            activity.resetZoomValue(false)
        }


    }
}
