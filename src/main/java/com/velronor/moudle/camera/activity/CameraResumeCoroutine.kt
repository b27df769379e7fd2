/*
 * Closes object recognition on the activity each time start is called.
 */
package com.velronor.moudle.camera.activity

class CameraResumeCoroutine(
    private val activity: CameraActivityKt,
) {
    fun start() {
        activity.closeObjectRecognition()
    }
}
