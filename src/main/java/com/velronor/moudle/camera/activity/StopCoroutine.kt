/*
 * Runs the same three steps as launchCoroutine, but on the caller's dispatcher instead of IO.
 */
package com.velronor.moudle.camera.activity

suspend fun stopCoroutine(cameraActivity: CameraActivityKt) {
    cameraActivity.deviceController?.close()
    cameraActivity.assetHttpServer?.refreshAssets()
    cameraActivity.mAiControlsHelper?.stop()
}
