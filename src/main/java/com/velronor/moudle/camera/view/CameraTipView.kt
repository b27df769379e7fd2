/*
 * Tip banner with a text line and close image that turns between upright and a quarter turn
 * counter-clockwise. rotateTo normalises the requested degree and, on a real change, animates
 * rotation together with a translation that moves the view's centre to a point centerX pixels from
 * the parent's left edge and halfway down its height, or back again. The offsets are computed once
 * from the current layout and reused. A new turn is refused while animatorSet holds a value; each
 * set gets a ViewAnimatorListener bound to this view.
 */
package com.velronor.moudle.camera.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.jalsanor.gopro.activity.ClickDispatcher
import com.velronor.moudle.camera.R

class CameraTipView : FrameLayout {
    private var contentText: TextView

    /**
     * Target x of the view's centre when turned, in pixels from the parent's left edge, read from
     * the dp_52 dimension.
     */
    private var centerX: Int = 0

    /**
     * Holds the normalised angle, 0 or 270, so repeated requests for the same side are skipped.
     */
    private var currentRotation: Int = 0
    private var targetRotation: Int = 0

    /**
     * 0 means not yet measured; both are computed together on the first turn that finds either at
     * 0.
     */
    private var offsetX = 0
    private var offsetY = 0

    var animatorSet: AnimatorSet? = null

    companion object {
        private const val defaultRotation = 0
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        centerX = resources.getDimensionPixelSize(R.dimen.dp_52)

        inflate(context, R.layout.view_camera_tips, this)

        contentText = findViewById(R.id.view_ct_tv_content)
        // Text width is capped at 0.8 times the value b_2.x returns for this context.
        contentText.setMaxWidth((com.google.common.reflect.b_2.x(context) * 0.8f).toInt())

        val imageClose: ImageView = findViewById(R.id.view_ct_iv_close)

        setOnClickListener(ClickDispatcher(this, 9))
    }

    fun setContent(content: String) {
        contentText.text = content
    }

    fun setContent(id: Int) {
        contentText.setText(id)
    }

    fun rotateTo(degree: Int) {
        //不显示的时候不该转动
        if (visibility != VISIBLE) return

        if (animatorSet != null) return

        // 90 and 270 both map to 270 and anything else to 0, so 180 counts as upright, and a
        // request for 270 after 90 returns below without animating.
        val rd = when (degree) {
            90, 270 -> 270
            else -> 0
        }
        if (currentRotation == rd) {
            return
        }

        currentRotation = rd

        // Example: centerX 156 and a view at x 100 with width 400 (centre 300) give offsetX =
        // -144; parent height 1000, y 800 and height 100 (centre 850) give offsetY = 500 - 850 =
        // -350.
        if (offsetX == 0 || offsetY == 0) {
            try {
                val parent = parent as ViewGroup
                val pw = parent.width
                val ph = parent.height
                val w = width
                val h = height
                val x = (x + w / 2).toInt()
                val y = (y + h / 2).toInt()

                offsetX = centerX - x
                offsetY = ph / 2 - y
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        targetRotation = degree

        synchronized(this@CameraTipView) {
            animatorSet?.cancel()
            val animator: ObjectAnimator
            val animatorTransX: ObjectAnimator
            val animatorTransY: ObjectAnimator
            // A quarter-turn request animates from upright and zero translation to -90 degrees and
            // the offsets; any other request plays the same path in reverse.
            if (targetRotation == 270 || targetRotation == 90) {
                animator = ObjectAnimator.ofFloat(this, "rotation", defaultRotation.toFloat(), (-90).toFloat())
                animatorTransX = ObjectAnimator.ofFloat(this@CameraTipView, "translationX", 0f, offsetX.toFloat())
                animatorTransY = ObjectAnimator.ofFloat(this@CameraTipView, "translationY", 0f, offsetY.toFloat())
            } else {
                animator = ObjectAnimator.ofFloat(this, "rotation", (-90).toFloat(), defaultRotation.toFloat())
                animatorTransX = ObjectAnimator.ofFloat(this@CameraTipView, "translationX", offsetX.toFloat(), 0f)
                animatorTransY = ObjectAnimator.ofFloat(this@CameraTipView, "translationY", offsetY.toFloat(), 0f)
            }

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animator, animatorTransX, animatorTransY)
            animatorSet.addListener(ViewAnimatorListener(1, this@CameraTipView))
            // Stored before start, which is what the early return at the top checks.
            this@CameraTipView.animatorSet = animatorSet
            animatorSet.start()
        }

    }

}
