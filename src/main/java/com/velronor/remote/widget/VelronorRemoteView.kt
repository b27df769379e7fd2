/*
 * Square touch pad that draws a translucent background disc and a movable ring, letting the finger
 * drag the ring inside the disc. Every draw recomputes the centre, disc radius and ring radii from
 * the current size. It then paints the ring at the dot position, using a linear gradient that
 * points away from the centre while a direction is set. Touch events only update the dot position
 * and direction and request a redraw, and the touch handler calls no listener.
 */
package com.velronor.remote.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.toColorInt
import com.velronor.remote.R
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import listener.HohemRemoteViewListener
import org.slf4j.helpers.c

class VelronorRemoteView(context: Context?, attrs: AttributeSet?, defStyle: Int) :
    View(context, attrs, defStyle) {
    private val arcEndColor = "#20191919".toColorInt()
    private val arcStartColor = "#20FFFFFF".toColorInt()

    private val dotStartColor = context!!.getColor(R.color.colorVelronorThemeGradient)
    private val dotEndColor = "#4DFFFFFF".toColorInt()

    private val backgroundStartColor = "#4DFFFFFF".toColorInt()
    private val backgroundEndColor = "#1AFFFFFF".toColorInt()

    private val dotPaint = Paint()

    init {
        setBackgroundColor(if (isInEditMode()) Color.BLACK else Color.TRANSPARENT)
    }

    private val defaultBackgroundColor = context!!.getColor(R.color.color_hrv_background)

    private val backgroundPaint = Paint()
    private val arcAreaPaint = Paint()

    init {
        backgroundPaint.apply {
            setStyle(Paint.Style.FILL)
            color = Color.WHITE
            isAntiAlias = true
        }

        arcAreaPaint.apply {
            setStyle(Paint.Style.STROKE)
            color = arcStartColor
            isAntiAlias = true
        }

        dotPaint.apply {
            setStyle(Paint.Style.FILL)
            strokeWidth = c.v(5).toFloat()
        }
    }

    // Outer and inner radius of the movable ring
    private var arcRadius = c.v(128)
    private var ringRadius = c.v(84)

    /**
     * These start at -1 and 0 and are filled in by the first draw at a non-zero size, so touches
     * before then are compared against the initial values.
     */
    private var centerX = -1
    private var centerY = -1
    private var circleRadius = 0

    /**
     * Centre of the ring in view pixels. A negative value means it is not yet placed, and the next
     * draw puts it at the centre.
     */
    private var dotX = -1
    private var dotY = -1

    /**
     * Double.MAX_VALUE marks no direction, and the ring is drawn in its plain colour. Any other
     * value switches on the gradient.
     */
    private var rotateAngle: Double = Double.MAX_VALUE

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    fun getVelronorRemoteViewListener(): HohemRemoteViewListener? = null

    // The listener is not retained.
    fun setVelronorRemoteViewListener(velronorRemoteViewListener: HohemRemoteViewListener?) {
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = getWidth()
        val h = getHeight()
        if (w <= 0 || h <= 0) {
            return
        }

        centerX = w ushr 1
        centerY = h ushr 1
        circleRadius = if (centerX > centerY) {
            centerY
        } else {
            centerX
        }

        val wFloat = w.toFloat()
        // Both radii are half of a fixed fraction of the width. For a 300 px view, arcRadius = 130
        // ushr 1 = 65 and ringRadius = 85 ushr 1 = 42, giving a stroke 23 px wide.
        arcRadius = (0.43537414f * wFloat).toInt() ushr 1
        ringRadius = (wFloat * 0.2857143f).toInt() ushr 1

        arcAreaPaint.setStrokeWidth((arcRadius - ringRadius).toFloat())
        if (dotX < 0 || dotY < 0) {
            dotX = centerX
            dotY = centerY
        }

        drawBackgroundCircle(canvas)

        if (rotateAngle == Double.MAX_VALUE) {
            arcAreaPaint.setShader(null)
            arcAreaPaint.color = arcStartColor
        } else {
            // This local angle comes from the dot's offset from the centre, so the gradient runs
            // along the line from the centre through the dot.
            val rotateAngle = atan2((dotY - centerY).toDouble(), (dotX - centerX).toDouble())

            // The gradient starts arcRadius beyond the dot on that line and ends at the dot, and a
            // point is drawn at that start.
            val startX = (arcRadius * cos(rotateAngle) + dotX).toFloat()
            val startY = (arcRadius * sin(rotateAngle) + dotY).toFloat()

            val gradient =
                LinearGradient(
                    startX,
                    startY,
                    dotX.toFloat(),
                    dotY.toFloat(),
                    dotStartColor,
                    dotEndColor,
                    Shader.TileMode.CLAMP,
                )

            arcAreaPaint.color = Color.WHITE
            arcAreaPaint.setShader(gradient)

            canvas.drawPoint(startX, startY, dotPaint)
        }

        // The stroke is centred midway between the two radii, so the ring spans roughly ringRadius
        // to arcRadius around the dot. With the 300 px numbers, the stroke is centred at radius 42
        // + 11 = 53 and is 23 px wide.
        canvas.drawCircle(
            dotX.toFloat(),
            dotY.toFloat(),
            ringRadius.toFloat() + ((arcRadius - ringRadius) ushr 1),
            arcAreaPaint
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Dropping the shader makes the next background draw rebuild it for the new size.
        backgroundPaint.shader = null
    }

    private fun drawBackgroundCircle(canvas: Canvas) {
        // The shader is built once per size, so later draws reuse the centre and radius until
        // the view is resized.
        val backgroundShader: Shader? = backgroundPaint.getShader()
        if (backgroundShader == null) {
            Log.d("VelronorRemoteView", "drawBackgroundCircle: backgroundPaint.shader == null")
            backgroundPaint.shader =
                RadialGradient(
                    centerX.toFloat(),
                    centerY.toFloat(),
                    circleRadius.toFloat(),
                    backgroundStartColor,
                    backgroundEndColor,
                    Shader.TileMode.REPEAT,
                )
        }

        canvas.drawCircle(
            centerX.toFloat(),
            centerY.toFloat(),
            circleRadius.toFloat(),
            backgroundPaint
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both sides are measured from the width spec, and the smaller result is used for both.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec) // 确保宽高一致
        Log.d(
            "VelronorRemoteView",
            "onMeasure: " +
                    "$widthMeasureSpec" +
                    ", " +
                    "$heightMeasureSpec"
        )
        val size = if (measuredWidth > measuredHeight) {
            measuredHeight
        } else {
            measuredWidth
        }

        setMeasuredDimension(size, size)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(event)

        val touchX = event.x.toInt()
        val touchY = event.y.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val dx = touchX - dotX
                val dy = touchY - dotY
                // A press counts only within arcRadius of the current dot. It resets the
                // direction, so the ring draws plain until the first move.
                if (dx.toDouble().pow(2.0) + dy.toDouble().pow(2.0) <=
                    arcRadius.toDouble().pow(2.0)
                ) {
                    dotX = touchX
                    dotY = touchY
                    rotateAngle = Double.MAX_VALUE

                    invalidate()
                    return true
                }
            }
            // Any release or cancel recentres the ring and clears the direction.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dotX = centerX
                dotY = centerY
                rotateAngle = Double.MAX_VALUE

                invalidate()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // The dot may travel circleRadius - arcRadius from the centre, for example 150 -
                // 65 = 85 px in a 300 px view, which keeps the ring's outer edge inside the disc.
                val moveRadius = circleRadius - arcRadius

                val dx = touchX - centerX
                val dy = touchY - centerY
                // Every move sets a direction, even a touch exactly at the centre, where atan2
                // gives 0.
                rotateAngle = atan2(dy.toDouble(), dx.toDouble())
                val allowMove = dx.toDouble().pow(2.0) + dy.toDouble().pow(2.0) <=
                        moveRadius.toDouble().pow(2.0)

                if (allowMove) {
                    dotX = touchX
                    dotY = touchY
                } else {
                    // Beyond the travel limit, the dot is clamped to the circle of that radius
                    // along the touch angle.
                    dotX = (moveRadius * cos(rotateAngle) + centerX).toInt()
                    dotY = (moveRadius * sin(rotateAngle) + centerY).toInt()
                }

                invalidate()
                return true
            }
        }

        return super.onTouchEvent(event)
    }
}
