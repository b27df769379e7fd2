package com.velronor.moudle.camera.activity

/** A camera action the gimbal asked for, run on the main thread. Kind 25: record video. */
class CameraActionRunnable(
    private val kind: Int,
    private val activity: CameraActivityKt,
) : Runnable {
    override fun run() {
        when (kind) {
            25 -> {
                // the shutter that started the moment has already marked the screen recording
                activity.startVideoRecordOperation()
                activity.startRecordTimer()
            }
        }
    }
}
