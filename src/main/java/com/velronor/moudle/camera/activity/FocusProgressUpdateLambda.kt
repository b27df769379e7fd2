/*
 * Sets the focus distance bar from a fraction by scaling it by 100 and truncating, so 0.456
 * becomes 45.
 */
package com.velronor.moudle.camera.activity

/**
 * Lambda to update focus progress.
 */
class FocusProgressUpdateLambda(
    private val activity: CameraActivityKt,
    private val newProgress: Float
) {
    operator fun invoke() {
        activity.focusDistanceProgress.progress = (newProgress * 100).toInt()
    }
}
