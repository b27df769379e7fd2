/*
 * Draws a 300-degree white arc with round caps and spins it by feeding a looping animator's value
 * into the arc's start angle, one full turn every 800 ms. The animator is not started here; owners
 * call rotateAnimator.start() and cancel(), as QrcodePopupView does.
 */
package com.velronor.moudle.camera.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.min

class RotatingCircleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    var startAngle = DEFAULT_VALUE.toFloat()
    private val sweepAngle = ANGLE_300 // 扫描的角度
    private val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // 4dp converted to pixels.
        strokeWidth = 4f * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND // 圆角效果
        color = Color.WHITE
    }
    private val arcBounds: RectF = RectF()
    val rotateAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = ANIMATION_DURATION
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator() // 提供匀速旋转效果
        // Each frame sets startAngle to the animated 0 to 360 value and redraws.
        addUpdateListener { startAngle = it.animatedValue as Float; invalidate() }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, strokePaint)
    }
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The full stroke width is subtracted so half a stroke fits on each side; e.g. w=100, h=60
        // and an 8px stroke give a 52px square at (24, 4, 76, 56).
        val width = min(w, h) - strokePaint.strokeWidth // 确保圆形位于视图中心
        arcBounds.set((w - width) / 2, (h - width) / 2, (w + width) / 2, (h + width) / 2)
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private const val ANIMATION_DURATION: Long = 800
        private const val ANGLE_300 = 300f
    }
}
