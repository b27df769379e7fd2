/*
 * Calls CameraActivityKt.showQrcodePopup with the activity and a null second argument, and does
 * nothing else.
 */
package com.velronor.moudle.camera.activity

import kotlinx.coroutines.CoroutineScope

class ResetCaptureStateAction(
    private val cameraActivity: CameraActivityKt
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CameraActivityKt.showQrcodePopup(cameraActivity, null)
    }
}
