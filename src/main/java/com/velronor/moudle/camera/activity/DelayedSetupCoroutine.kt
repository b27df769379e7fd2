/*
 * Stops the timer and waits one second, then closes object recognition and advances the audio
 * guide only if it is on the object-selector step.
 */
package com.velronor.moudle.camera.activity

import kotlinx.coroutines.delay

suspend fun delayedSetupCoroutine(cameraActivity: CameraActivityKt) {
    cameraActivity.stopTimerTask()
    delay(1000)
    cameraActivity.closeObjectRecognition()
    val ac = cameraActivity.audioConfig
    if (ac != null && ac.currentId == "ID_CAMERA_OBJECT_SELECTOR") {
        ac.requestNextGuide()
    }
}
