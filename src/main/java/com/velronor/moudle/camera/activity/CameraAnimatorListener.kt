/*
 * Runs a different reaction to Animator callbacks depending on the integer mode fixed at
 * construction, always acting on the shared CameraActivityKt. Mode 0 posts OcclusionTask(0) on the
 * activity's handler when an animation ends. Mode 1 clears the activity's animatorSet listeners on
 * cancel or end, and also resets the camera mode tip on end. Every other mode posts
 * OcclusionTask(1) 50 ms after the end.
 */
package com.velronor.moudle.camera.activity

import android.animation.Animator

// One listener class for several animations; mode picks the behaviour
class CameraAnimatorListener(
    @JvmField val mode: Int, @JvmField val activity: CameraActivityKt
) :
    Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
        when (mode) {
            0 -> {}
            // This clears every listener on the activity's animatorSet, not only this one.
            1 -> activity.animatorSet.removeAllListeners()
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (mode) {
            0 -> {
                val task = activity.handler
                // With no handler, nothing is posted and the end event is dropped.
                if (task != null) {
                    task.post(OcclusionTask(0, activity))
                }
            }

            1 -> {
                activity.animatorSet.removeAllListeners()
                activity.resetCameraModeTip()
            }

            else -> {
                val task = activity.handler
                if (task != null) {
                    // Only modes other than 0 and 1 reach this delayed post.
                    task.postDelayed(
                        OcclusionTask(1, activity),
                        50L
                    )
                }
            }
        }
    }

    private fun onOcclusionAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (mode) {
            0 -> {}
            1 -> {}
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (mode) {
            0 -> {}
            1 -> {}
        }
    }

    private fun onOcclusionAnimationCancel(animator: Animator?) {
    }

    private fun onDelayedAnimationStart(animator: Animator?) {
    }

    private fun onDelayedAnimationRepeat(animator: Animator?) {
    }

    private fun onDelayedAnimationCancel(animator: Animator?) {
    }

    private fun onOcclusionAnimationStart(animator: Animator) {
    }
}
