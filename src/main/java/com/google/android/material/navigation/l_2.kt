package com.google.android.material.navigation

import android.animation.ValueAnimator
import com.velronor.moudle.camera.view.ObjectSelectAnimationView
import com.velronor.moudle.camera.view.RotatingCircleView
import com.calvetec.camera2.impl.CameraPresenter
import widget.FadeView

/** Animator update listener that applies the animated value to [target], chosen by [kind]. */
class l_2(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Each kind expects its own target type and a Float animated value. A mismatched pair throws
     * ClassCastException on the first frame.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val target = target
        when (kind) {
            // Library animator listeners (see l_2LibraryKinds): the libraries add their own; the app builds none.
            0, 1, 2, 3, 8 -> throw IllegalStateException("l_2 kind " + kind)
            4 -> {
                val DEFAULT_VALUE = ObjectSelectAnimationView.DEFAULT_VALUE
                val progress = animator.animatedValue as Float
                val objectSelectAnimationView = target as ObjectSelectAnimationView
                // offset runs from 0 to twice boxSize as progress goes from 0 to 1. With
                // boxSize 50 and progress 0.5, offset is 50, the box moves to -25 at half
                // scale, and the hand moves to 0 plus half its width.
                val offset = objectSelectAnimationView.boxSize * 2f * progress
                val startOffset = -objectSelectAnimationView.boxSize
                // This is integer division, so a width of 41 gives 20.
                val halfHandWidth = objectSelectAnimationView.ivSelectionHand.width / 2
                objectSelectAnimationView.ivSelectionHand.translationX = startOffset + offset + halfHandWidth
                objectSelectAnimationView.ivSelectionHand.translationY = startOffset + offset + halfHandWidth
                objectSelectAnimationView.ivSelectionBox.translationX = (offset / 2f) + startOffset
                objectSelectAnimationView.ivSelectionBox.translationY = (offset / 2f) + startOffset
                objectSelectAnimationView.ivSelectionBox.scaleX = progress
                objectSelectAnimationView.ivSelectionBox.scaleY = progress
            }

            5 -> {
                val defaultValue = RotatingCircleView.DEFAULT_VALUE
                val angle = animator.animatedValue as Float
                val rotatingCircleView = target as RotatingCircleView
                rotatingCircleView.startAngle = angle
                rotatingCircleView.invalidate()
            }
            6 -> {
                val cameraPresenter = target as CameraPresenter
                val value = animator.animatedValue as Float
                // Frames that arrive after the focus animator stops are dropped. focusAnimator
                // must be non-null here, or the !! throws.
                if (cameraPresenter.focusAnimator!!.isRunning) {
                    cameraPresenter.startFocus(value, false)
                }
            }
            7 -> {
                val alpha = animator.animatedValue as Float
                val timeBar = target as FadeView
                // Maps the 0..1 fraction to the 0..255 paint range. toInt truncates, so 0.5 gives
                // 127.
                val paintAlpha = (255f * alpha).toInt()
                timeBar.fadeLayer.setAlpha(paintAlpha)
                timeBar.fadeAlpha = alpha
            }
            else -> throw IllegalStateException("l_2 kind " + kind)
        }
    }
}
