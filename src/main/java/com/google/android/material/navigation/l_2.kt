package com.google.android.material.navigation

import android.animation.ValueAnimator
import androidx.drawerlayout.widget.DrawerLayout
import androidx.media3.ui.DefaultTimeBar
import animation.ValueInterpolator
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.internal.a_2
import com.google.android.material.textfield.e_2
import com.velronor.moudle.camera.view.ObjectSelectAnimationView
import com.velronor.moudle.camera.view.RotatingCircleView
import com.calvetec.camera2.impl.CameraPresenter
import app.drawable.AnimatedDrawable
import graphics.ColorMath
import widget.FadeView

/** Animator update listener that applies the animated value to [target], chosen by [kind]. */
class l_2(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    /**
     * Each kind expects its own target type and a Float animated value, except kind 0, which uses
     * the fraction. A mismatched pair throws ClassCastException on the first frame.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val target = target
        when (kind) {
            0 -> {
                (target as DrawerLayout).setScrimColor(ColorMath.withAlpha(-1728053248, ValueInterpolator.evaluate(I_2.l, animator.animatedFraction, 0)))
            }
            1 -> {
                val progress = animator.animatedValue as Float
                val drawable = target as AnimatedDrawable
                // Equal values are skipped so an unchanged frame causes no redraw.
                if (drawable.progress != progress) {
                    drawable.progress = progress
                    drawable.invalidateSelf()
                }
            }
            2 -> {
                val animatedValue = animator.animatedValue as Float
                (target as a_2).l(animatedValue)
            }
            3 -> {
                val delegate = target as e_2
                val floatValue = animator.animatedValue as Float

                val iconView = delegate.a
                iconView.setAlpha(floatValue)
            }
            4 -> {
                val DEFAULT_VALUE = ObjectSelectAnimationView.DEFAULT_VALUE
                val progress = animator.animatedValue as Float
                val objectSelectAnimationView = target as ObjectSelectAnimationView
                // offset runs from 0 to twice halfBoxSize as progress goes from 0 to 1. With
                // halfBoxSize 50 and progress 0.5, offset is 50, the box moves to -25 at half
                // scale, and the hand moves to 0 plus half its width.
                val offset = objectSelectAnimationView.halfBoxSize * 2f * progress
                val startOffset = -objectSelectAnimationView.halfBoxSize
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
            8 -> {
                val i = DefaultTimeBar.P
                val defaultTimeBar = target as DefaultTimeBar
                defaultTimeBar.E = (animator.animatedValue as Float)
                defaultTimeBar.invalidate(defaultTimeBar.l)
            }
            else -> {
                // This is reached by every kind outside 0..8.
                val animatedValue = animator.animatedValue as Float
                val layout = target as ClippableRoundedCornerLayout
                // The bounds are passed unchanged, so only the animated last argument varies.
                layout.l(layout.left, layout.top, layout.right, layout.bottom, animatedValue)
            }
        }
    }
}
