/*
 * Coroutine action that only calls resetPanoramaSplice on the camera activity.
 */
package com.velronor.moudle.camera.activity

import kotlinx.coroutines.CoroutineScope

class RefreshUiAction(
    private val cameraActivity: CameraActivityKt
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        cameraActivity.resetPanoramaSplice()
    }
}
