package com.velronor.moudle.camera.activity

/** Hands BLE data that arrives for the camera screen on to the screen. */
class BleMessageListener(private val activity: CameraActivityKt) {
    fun onMessage(data: ByteArray) {
        activity.onReceiveBleData(data)
    }
}
