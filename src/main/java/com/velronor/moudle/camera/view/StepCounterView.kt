/*
 * A text view that, when the device turns to landscape, rotates 90 degrees counter-clockwise and
 * slides to the right edge of its parent, vertically centred, then animates back when the device
 * returns to portrait. animateToOrientation folds each angle into two states and works out the
 * slide offsets from the parent's size. It then plays the rotation and both translations together
 * in one AnimatorSet. While animatorSet is non-null further calls are ignored, so the set must be
 * cleared before the next change can run.
 */
package com.velronor.moudle.camera.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.velronor.moudle.camera.R

class StepCounterView : AppCompatTextView {
    /**
     * Only ever 0 or 270 after normalising in animateToOrientation.
     */
    private var orientation = 0 // 当前屏幕方向
    /**
     * Both stay 0 until computed; a zero in either one makes the next change recompute both.
     */
    private var offsetX = 0 // 横屏时移动的偏移距离
    private var offsetY = 0


    var animatorSet: AnimatorSet? = null

    private var targetRotation = 0

    var currentIndex = 0
    var maxIndex = 0
    /**
     * Plain alias for currentIndex.
     */
    var index: Int
        get() = currentIndex
        set(value) {
            currentIndex = value
        }
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        context.resources.getDimensionPixelSize(R.dimen.dp_52)
    }

    fun animateToOrientation(toOrientation: Int) {
        if (visibility != VISIBLE) return
        if (animatorSet != null) return // 旋转过程中不接收新变化
        // 90 and 270 both map to 270 and every other angle maps to 0; e.g. 180 counts as portrait.
        val normalOrientation = if (toOrientation == 90 || toOrientation == 270) {
            270
        } else {
            0
        }
        if (orientation == normalOrientation) {
            return // 旋转方向未变化
        }
        orientation = normalOrientation
        // E.g. a 200x80 view at x=100, y=500 in a 1000x600 parent has its centre at (200, 540) and
        // must reach (900, 300), giving offsets 700 and -240.
        if (offsetX == 0 || offsetY == 0) {
            // 计算移动到父布局右侧、垂直居中位置所需的偏移
            try {
                val viewGroup = parent as ViewGroup
                val groupWidth = viewGroup.width
                val groupHeight = viewGroup.height
                val layoutWidth = width
                val layoutHeight = height
                val separateX = (x + layoutWidth / 2).toInt()
                val separateY = (y + layoutHeight / 2).toInt()
                val targetX = groupWidth - layoutWidth / 2
                val targetY = groupHeight / 2
                val translationX = targetX - separateX
                val translationY = targetY - separateY
                offsetX = translationX
                offsetY = translationY
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        targetRotation = toOrientation
        synchronized(this) {
            animatorSet?.cancel()
            val rotateAnimation: ObjectAnimator
            val rotateXAnimation: ObjectAnimator
            val rotateYAnimation: ObjectAnimator
            // The animators carry explicit start values, so the view jumps to the start pose
            // before moving: landscape goes from upright to -90 degrees and out to the offsets,
            // and portrait does the reverse.
            if (targetRotation == 270 || targetRotation == 90) {
                // 逆时针旋转90度
                rotateAnimation =
                    ObjectAnimator.ofFloat(this, "rotation", 0f, -90f)
                rotateXAnimation =
                    ObjectAnimator.ofFloat(
                        this,
                        "translationX",
                        0f,
                        offsetX.toFloat()
                    )
                rotateYAnimation =
                    ObjectAnimator.ofFloat(
                        this,
                        "translationY",
                        0f,
                        offsetY.toFloat()
                    )
            } else {
                rotateAnimation =
                    ObjectAnimator.ofFloat(this, "rotation", -90f, 0f)
                rotateXAnimation =
                    ObjectAnimator.ofFloat(
                        this,
                        "translationX",
                        offsetX.toFloat(),
                        0f
                    )
                rotateYAnimation =
                    ObjectAnimator.ofFloat(
                        this,
                        "translationY",
                        offsetY.toFloat(),
                        0f
                    )
            }
            val set = AnimatorSet()
            set.playTogether(
                rotateAnimation, rotateXAnimation, rotateYAnimation
            )
            val tipAnimatorListener = ViewAnimatorListener(2, this)
            set.addListener(tipAnimatorListener)
            animatorSet = set
            animatorSet?.start()
        }
    }
}
