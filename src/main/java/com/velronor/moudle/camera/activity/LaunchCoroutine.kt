/*
 * Closes the device controller, refreshes assets and stops AI controls on the IO dispatcher,
 * skipping any that are null, and suspends until all three are done.
 */
package com.velronor.moudle.camera.activity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun launchCoroutine(cameraActivity: CameraActivityKt) {
    withContext(Dispatchers.IO) {
        cameraActivity.deviceController?.close()
        cameraActivity.assetHttpServer?.refreshAssets()
        cameraActivity.mAiControlsHelper?.stop()
    }
}
