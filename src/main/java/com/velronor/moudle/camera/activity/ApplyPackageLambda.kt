package com.velronor.moudle.camera.activity

/**
 * Task that passes the captured package to the activity's gesture target handler.
 */
class ApplyPackageLambda(
    private val activity: CameraActivityKt,
    private val pkg: RecordingState
) {
    operator fun invoke() {
        // The package is forwarded unchanged; all handling lives in handleGestureTarget.
        CameraActivityKt.handleGestureTarget(activity, pkg)
    }
}
