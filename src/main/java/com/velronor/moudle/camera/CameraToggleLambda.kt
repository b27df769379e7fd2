package com.velronor.moudle.camera

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** One tick of [PreviewTimerTask], run on the main thread: moves the camera one step in or out. */
class CameraToggleLambda(private val task: PreviewTimerTask, completion: Continuation<*>?) :
    (CoroutineScope, Continuation<in Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        task.applyCameraToggle()
        return Unit
    }
}

fun PreviewTimerTask.applyCameraToggle() {
    // With no listener nothing happens.
    val listener = this.activity ?: return
    val enabled = this.running
    val activity = listener.activity
    // Any Throwable is dropped, so callers never see a failure.
    try {
        if (enabled) {
            // `flag` picks the zoom ratio step or the lens position; `enabled` sets the direction.
            if (activity.cameraConfig.flag) activity.zoomByStep(true) else activity.adjustZoom(true)
        } else {
            if (activity.cameraConfig.flag) activity.zoomByStep(false) else activity.adjustZoom(false)
        }
    } catch (ex: Throwable) {
        // Failures are deliberately ignored.
    }
}
