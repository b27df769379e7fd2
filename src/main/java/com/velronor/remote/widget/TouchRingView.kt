/*
 * Draws a ring centred in the view, its radius set by the shorter side and its stroke width by the
 * view's width. Until rotateTo is first called, onDraw strokes the ring in a faint solid colour;
 * after that it uses a paint with a horizontal linear gradient. rotateTo turns the whole view with
 * setRotation rather than rotating the canvas. onSizeChanged drops the cached gradient paint, and
 * onDraw rebuilds both paints for the new size on the next draw.
 */
package com.velronor.remote.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.velronor.remote.R
import kotlin.math.min

class TouchRingView : View {
    /**
     * Stroke width as a share of view width: a 200 px wide view gets a stroke of about 29.9 px.
     */
    private val strokeRatio = 0.14965986f
    private val strokePaint = Paint()
    private var gradient: LinearGradient? = null
    private var gradientPaint: Paint? = null
    /**
     * Float.MAX_VALUE marks that no rotation has happened yet, and onDraw draws the plain ring
     * while it holds; setting this field directly does not rotate the view.
     */
    var rotateAngle = Float.MAX_VALUE

    private val strokeColor = Color.parseColor("#20FFFFFF")
    private val gradientStartColor = context.getColor(R.color.colorVelronorThemeGradient)
    private val gradientEndColor = Color.parseColor("#4DFFFFFF")

    constructor (context: Context) : this(context, null)
    constructor (context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor (
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    fun rotateTo(angle: Float) {
        // Compares whole degrees only, so after 10.2 a call with 10.8 is skipped; the sentinel
        // truncates to Int.MAX_VALUE, so the first normal angle always passes.
        if (rotateAngle.toInt() == angle.toInt()) {
            return
        }
        Log.d("TouchRingView", "rotate: $angle")
        rotateAngle = angle
        setRotation(angle)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Nulling this is what makes onDraw rebuild the paints with the new size.
        gradientPaint = null
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cX = (width shr 1).toFloat()
        val cY = (height shr 1).toFloat()
        val radius = min(cX, cY)
        val strokeWidth = width * strokeRatio

        // Insets the radius by half the stroke so the ring's outer edge meets the shorter side:
        // radius 100 and stroke 30 give r 85.
        val r = radius - strokeWidth / 2
        // Both paints are built on the first draw after each size change, using that draw's size.
        gradientPaint ?: run {
            strokePaint.style = Paint.Style.STROKE
            strokePaint.color = strokeColor
            strokePaint.strokeWidth = strokeWidth

            // The gradient runs from the right edge (start colour) to the centre (end colour), and
            // CLAMP keeps the left half at the end colour.
            gradient = LinearGradient(
                width.toFloat(),
                cY,
                cX,
                cY,
                gradientStartColor,
                gradientEndColor,
                Shader.TileMode.CLAMP,
            )

            // The copy keeps the stroke style and width; the colour is reset to opaque white
            // because the paint's alpha would otherwise dim the shader.
            gradientPaint = Paint(strokePaint).apply {
                this.shader = gradient
                this.color = Color.WHITE
            }
        }
        if (rotateAngle == Float.MAX_VALUE) {
            canvas.drawCircle(cX, cY, r, strokePaint)
        } else {
            gradientPaint?.let {
                canvas.drawCircle(cX, cY, r, it)
            }
        }
    }
}
