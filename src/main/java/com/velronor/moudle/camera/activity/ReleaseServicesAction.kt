/*
 * Stops mAiControlsHelper, refreshes assetHttpServer's assets and closes deviceController,
 * skipping any that is null.
 */
package com.velronor.moudle.camera.activity

import kotlinx.coroutines.CoroutineScope

class ReleaseServicesAction(
    private val cameraActivity: CameraActivityKt
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        cameraActivity.mAiControlsHelper?.stop()
        cameraActivity.assetHttpServer?.refreshAssets()
        cameraActivity.deviceController?.close()
    }
}
