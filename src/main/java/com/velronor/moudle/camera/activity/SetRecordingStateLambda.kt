/*
 * Pushes one recording flag to the bottom view, to capture-mode enabling and to the pattern view's
 * touch ban. The bottom view is updated both before and after the capture-mode change.
 */
package com.velronor.moudle.camera.activity

/**
 * @Description: 设置录制状态, 更新触控等UI的状态
 */
class SetRecordingStateLambda(private val activity: CameraActivityKt, private val recording: Boolean) {
    suspend operator fun invoke() {
        activity.mBottomView.updateViewState(activity.patternType, recording)
        activity.setCaptureModeEnabled(recording)
        activity.mBottomView.updateViewState(activity.patternType, recording)
        activity.mCameraPatternView.setBanTouching(recording)
    }
}
