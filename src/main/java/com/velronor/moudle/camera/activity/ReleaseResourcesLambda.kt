/*
 * Stops the AI controls helper, then closes the device controller, skipping each when null.
 */
package com.velronor.moudle.camera.activity

/**
 * @Description: 释放AI相机和相机资源;
 */
class ReleaseResourcesLambda(private val activity: CameraActivityKt) {
    suspend operator fun invoke() {
        activity.mAiControlsHelper?.stop()
        activity.deviceController?.close()
    }
}
