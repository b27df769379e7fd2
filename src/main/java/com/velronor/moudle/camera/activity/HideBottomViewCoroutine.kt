/*
 * Makes the album button invisible while keeping its layout space, then hides the bottom bar.
 */
package com.velronor.moudle.camera.activity

import android.view.View

suspend fun hideBottomViewCoroutine(cameraActivity: CameraActivityKt) {
    var bottomLl = cameraActivity.mBottomView
    bottomLl.albumButton.visibility = View.INVISIBLE
    cameraActivity.hideBottomBar()
}
