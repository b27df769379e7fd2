package com.velronor.moudle.camera.activity

/** The zoom listener of the smart hitchcock mode; released when the mode is left. */
interface SmartHitchcockCallback {
    fun release()
}
