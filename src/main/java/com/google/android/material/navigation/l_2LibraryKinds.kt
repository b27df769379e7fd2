package com.google.android.material.navigation

import app.drawable.AnimatedDrawable
import android.animation.ValueAnimator
import androidx.drawerlayout.widget.DrawerLayout
import androidx.media3.ui.DefaultTimeBar
import animation.ValueInterpolator
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.internal.a_2
import com.google.android.material.textfield.e_2
import graphics.ColorMath

/**
 * Library code that the shrinker merged into l_2: the drawer scrim fade and navigation back animation (material),
 * a drawable progress animation (kind 1),
 * a text field end-icon fade (material), DefaultTimeBar's scrubber animation (media3) and the search view's
 * clipped-corner animation (kind 9 stands for l_2's old default branch). It reads private members of the real
 * libraries under shrunk names, so it stays out of the build; the libraries add these listeners themselves.
 */
class l_2LibraryKinds(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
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
            8 -> {
                val i = DefaultTimeBar.P
                val defaultTimeBar = target as DefaultTimeBar
                defaultTimeBar.E = (animator.animatedValue as Float)
                defaultTimeBar.invalidate(defaultTimeBar.l)
            }
            9 -> {
                // This is reached by every kind outside 0..8.
                val animatedValue = animator.animatedValue as Float
                val layout = target as ClippableRoundedCornerLayout
                // The bounds are passed unchanged, so only the animated last argument varies.
                layout.l(layout.left, layout.top, layout.right, layout.bottom, animatedValue)
            }
        }
    }
}
