package com.velronor.moudle.camera.activity

import android.view.View
import kotlin.math.ceil

/** Shows the seconds left of a gimbal-started countdown on the camera screen. */
class CameraMomentCallback(private val activity: CameraActivityKt) {
    fun onCountdown(seconds: Float) {
        activity.runOnUiThread {
            val left = ceil(seconds.toDouble()).toInt()
            if (left <= 0) {
                activity.hideCountdown()
            } else {
                activity.mTvCountdown.text = left.toString()
                activity.mTvCountdown.visibility = View.VISIBLE
            }
        }
    }
}
