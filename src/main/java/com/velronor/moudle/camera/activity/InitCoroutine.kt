/*
 * Restores the camera controls, then updates the camera view's items for the current pattern type
 * and camera config.
 */
package com.velronor.moudle.camera.activity

suspend fun initCoroutine(cameraActivity: CameraActivityKt) {
    CameraActivityKt.restoreCameraControls(cameraActivity)
    cameraActivity.getCameraView().updateItemsForPattern(
        cameraActivity.patternType,
        cameraActivity.cameraConfig
    )
}
