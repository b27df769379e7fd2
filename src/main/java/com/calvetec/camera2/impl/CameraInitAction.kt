/*
 * Initializes the camera for the presenter's current cameraId; any throwable is printed and then
 * swallowed.
 */
package com.calvetec.camera2.impl

internal suspend fun cameraInitAction(presenter: CameraPresenter, applicationContext: android.content.Context) {
    try {
        presenter.initCamera(applicationContext, presenter.cameraId)
    } catch (t: Throwable) {
        t.printStackTrace()
    }
}
