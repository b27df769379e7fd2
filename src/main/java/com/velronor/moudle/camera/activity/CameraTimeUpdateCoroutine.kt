/*
 * Passes each time tick to the activity, then, when recordElapsed is positive and the indicator is
 * visible, sets progress to time / recordElapsed (3000 of 12000 gives 0.25).
 */
package com.velronor.moudle.camera.activity

import android.view.View

fun CameraActivityKt.updateCameraTime(time: Long) {
    this.onTimeUpdated(time)

    val recordElapsed = this.cameraConfig.recordElapsed

    if (recordElapsed > 0) {
        val progressIndicator = this.mBottomView.progressIndicator
        if (progressIndicator.visibility == View.VISIBLE) {
            val progress = time.toFloat() / recordElapsed.toFloat()

            this.setTssVideoProgress(progress)
        }
    }
}
