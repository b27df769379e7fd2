package com.velronor.moudle.camera.activity

import com.velronor.moudle.camera.bean.PatternType
import com.calvetec.camera2.camera.CaptureFile

/**
 * @Description: 应用视频拍摄后的保存操作
 */
class ApplyCaptureFileLambda(
    private val activity: CameraActivityKt, private val currentPattern: PatternType,
    private val newCaptureFile: CaptureFile
) {
    /**
     * The pattern and file are fixed at construction.
     */
    suspend operator fun invoke() {
        activity.saveVideoFileAndShowQuickPlayback(currentPattern, newCaptureFile)
    }
}
