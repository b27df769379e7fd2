package com.velronor.moudle.camera.activity

/**
 * Controls are restored before the view items are rebuilt for the current pattern.
 */
suspend fun initCoroutine(cameraActivity: CameraActivityKt) {
    cameraActivity.restoreCameraControls()
    cameraActivity.cameraView.updateItemsForPattern(
        cameraActivity.patternType,
        cameraActivity.cameraConfig
    )
}
