/*
 * On each animation frame, writes the animator's current value as the layout width of the left
 * panel (mode 0) or the right panel (any other mode).
 */
package com.velronor.moudle.camera.activity

import android.animation.ValueAnimator

class OcclusionAnimatorListener(
    private val mode: Int,
    private val activity: CameraActivityKt
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val view = activity.leftPanelView
                val params = view.layoutParams
                // Needs an Int-valued animator for this cast, and reassigning layoutParams
                // triggers a relayout.
                params.width = animation.animatedValue as Int
                view.layoutParams = params
            }
            else -> {
                val view = activity.rightPanelView
                val params = view.layoutParams
                params.width = animation.animatedValue as Int
                view.layoutParams = params
            }
        }
    }
}
