package com.velronor.moudle.camera

fun CameraConstants.applyCameraToggle() {
    // With no listener nothing happens.
    val listener = this.listener ?: return
    val enabled = this.enabled
    val activity = listener.activity
    // Any Throwable is dropped, so callers never see a failure.
    try {
        if (enabled) {
            // `flag` picks smooth or plain zoom; `enabled` sets the direction.
            if (activity.cameraConfig.flag) activity.adjustZoomSmooth(true) else activity.adjustZoom(true)
        } else {
            if (activity.cameraConfig.flag) activity.adjustZoomSmooth(false) else activity.adjustZoom(false)
        }
    } catch (ex: Throwable) {
        // Failures are deliberately ignored.
    }
}
