package com.velronor.moudle.camera.activity

/** Whether the camera screen takes shooting input now; reset() turns it back on. */
class CameraSession {
    var isEnabled: Boolean = true
        private set

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    fun reset() {
        isEnabled = true
    }
}
