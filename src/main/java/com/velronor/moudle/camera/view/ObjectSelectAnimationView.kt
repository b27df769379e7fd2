/*
 * Plays a looping tutorial animation in which a selection-box image grows and disappears next to a
 * hand image. All constructors take boxSize as half of dp_100, inflate the layout and put both
 * images at their start positions. startAnimation lazily builds one endless 2-second ValueAnimator
 * that scales the box, then restarts it. isAnimating and the window attach and detach callbacks
 * keep the loop stopped while the view is detached. The loop resumes when the view is attached
 * again.
 */
package com.velronor.moudle.camera.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.velronor.moudle.camera.R

class ObjectSelectAnimationView: FrameLayout {

    /**
     * Half the box side: the box is sized 2 * boxSize square and both images are shifted by
     * -boxSize on each axis.
     */
    val boxSize: Float
    var isAnimating: Boolean = false

    lateinit var ivSelectionBox : ImageView

    lateinit var ivSelectionHand : ImageView

    var animator: ValueAnimator? = null

    constructor(context: Context) : super(context) {
        val configuration = this.resources.configuration
        // 获取屏幕方向
        val orientation = configuration.orientation
        boxSize = (resources.getDimension(R.dimen.dp_100)/2)
        initViews(this.context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val configuration = this.resources.configuration
        // 获取屏幕方向
        val orientation = configuration.orientation
        boxSize = (resources.getDimension(R.dimen.dp_100)/2)
        initViews(this.context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val configuration = this.resources.configuration
        // 获取屏幕方向
        val orientation = configuration.orientation
        boxSize = (resources.getDimension(R.dimen.dp_100)/2)
        initViews(this.context)
    }

    /**
     * 重置位置和缩放
     */
    private fun resetPositions() {
        ivSelectionBox.translationX = -boxSize
        ivSelectionBox.translationY = -boxSize

        val layoutParams = ivSelectionBox.layoutParams
        layoutParams.width = (2*boxSize).toInt()
        layoutParams.height = (2*boxSize).toInt()
        ivSelectionBox.layoutParams = layoutParams

        // The box starts invisible at scale 0 and only the animator grows it.
        ivSelectionBox.scaleX = 0.0f;
        ivSelectionBox.scaleY = 0.0f;

        ivSelectionHand.translationX = -boxSize
        ivSelectionHand.translationY = -boxSize
    }

    private fun initViews(context: Context) {
        // 填充布局
        inflate(context, R.layout.view_object_select_tutorial_anim, this)

        // 获取布局里的元素
        ivSelectionBox = findViewById<View>(R.id.view_osta_iv_box) as ImageView
        ivSelectionHand = findViewById<View>(R.id.view_osta_iv_hand) as ImageView

        resetPositions() // 重置位置和缩放
    }

    /**
     * 发起动画，无限循环
     */
    fun startAnimation() {
        // The animator is built once and reused by later calls; repeatCount -1 is
        // ValueAnimator.INFINITE.
        if (animator == null) {
            val valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
            valueAnimator.duration = 2000
            valueAnimator.repeatCount = -1
            valueAnimator.addUpdateListener { animation ->
                val animTime = (animation.animatedFraction * 2000).toLong();

                var boxScale = 0.0f
                // 小于1秒，放大
                if (animTime< 1000) {
                    boxScale = animation.animatedValue as Float
                }

                ivSelectionBox.scaleX = boxScale;
                ivSelectionBox.scaleY = boxScale;
            }
            animator = valueAnimator
        }

        resetPositions()
        // Restarts from the first frame each time, after resetPositions has returned the box to
        // scale 0.
        animator?.start(); // 从头开始
        isAnimating = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancelling on detach leaves isAnimating true, so the loop restarts when the view is
        // attached again.
        if (isAnimating && animator?.isStarted == false) {
            animator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
    }

    companion object {

        val DEFAULT_VALUE = 0
    }
}
