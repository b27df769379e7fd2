/*
 * Refreshing the camera only replays the mode tip animation.
 */
package com.velronor.moudle.camera.activity

suspend fun CameraActivityKt.refreshCamera()  {
    showModeTipAnimation()
}
