/*
 * Square joystick that moves an inner ring view with the finger and reports start, move and stop
 * to a callback. Layout derives the centre, a ring radius from the smaller half-size, and the
 * ring's diameter. Touch handling keeps a thumb position within the remaining travel, translates
 * and rotates the ring toward it, and converts the thumb offset into normalised values for the
 * callback. Touches are ignored until a layout has produced a non-zero radius.
 */
package com.velronor.remote.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.velronor.remote.R
import remote.device.DeviceViewCallback
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

class JoystickView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {
    private val touchRing: TouchRingView

    /**
     * Fraction of the half-size used as the ring radius: a half-size of 100 gives a radius of
     * about 43.5 and a ring diameter of 87 px.
     */
    private val knobRatio: Float = 0.43537414f

    private var trackEventListener: DeviceViewCallback? = null

    private var centerX: Int = 0
    private var centerY: Int = 0

    private var halfExtent = 0 // 宽高较小值的一半
    private var travelRadius = 0f

    /**
     * Current thumb position in view pixels, equal to the centre while idle and after release.
     */
    private var thumbX: Int = 0
    private var thumbY: Int = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        View.inflate(context, R.layout.view_joystick, this)
        touchRing = findViewById(R.id.vj_touch_ring_view)

        Log.d("JoystickView", "initJoystick: "
            + "${width}, "
            + "${height}"
        )
    }

    fun setTrackEventListener(trackEventListener: DeviceViewCallback) {
        this.trackEventListener = trackEventListener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        Log.d("JoystickView", "onDraw: "
            + "${width}"
            + " "
            + "${height}"
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        Log.d("JoystickView", "onLayout: ")

        val newCenterX = width ushr 1
        val newCenterY = height ushr 1
        // Returning early keeps a drag in progress from being reset by a relayout that does not
        // move the centre. A zero-size view also stops here, which leaves travelRadius at 0.
        if (newCenterX == centerX && newCenterY == centerY) {
            return
        }

        centerX = newCenterX
        centerY = newCenterY
        halfExtent = min(centerX, centerY)
        travelRadius = knobRatio * halfExtent
        thumbX = centerX
        thumbY = centerY

        val diameterPx = (travelRadius * 2).toInt()

        touchRing.let { view ->
            view.updateLayoutParams {
                height = diameterPx
                width = diameterPx
            }
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Both dimensions are measured from the width spec, and the smaller result is then applied
        // to both sides.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec) // 确保宽高一致

        val w = width
        val h = height

        Log.d(
            "JoystickView",
            "onMeasure: "
                + "$widthMeasureSpec"
                + ", "
                + "$heightMeasureSpec"
                + ", "
                + "$w"
                + " "
                + "${h}"
        )

        val size =
            if (measuredWidth > measuredHeight) {
                measuredHeight
            } else {
                measuredWidth
            }

        setMeasuredDimension(size, size)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (travelRadius <= 0f || !isEnabled() || event == null) {
            return super.onTouchEvent(event)
        }

        val touchX = event.x.toInt()
        val touchY = event.y.toInt()


        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val dx = touchX - thumbX
                val dy = touchY - thumbY
                // A press only counts when it lands within travelRadius of the current thumb
                // position. Otherwise the event falls through to the default handling and no start
                // is reported.
                if (dx.toDouble().pow(2.0) + dy.toDouble().pow(2.0) <=
                    travelRadius.toDouble().pow(2.0)
                ) {
                    thumbX = touchX
                    thumbY = touchY
                    val offsetX = (touchX - centerX).toFloat()
                    val offsetY = (touchY - centerY).toFloat()
                    val angleDeg = Math.toDegrees(atan2(offsetY, offsetX).toDouble()).toFloat()
                    touchRing.apply {
                        translationX = offsetX
                        translationY = offsetY
                        rotateTo(angleDeg)
                    }

                    trackEventListener?.onStart2()

                    return true
                }
            }
            // Release or cancel returns the thumb and ring to the centre and clears the ring's
            // rotation before reporting the stop.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                thumbX = centerX
                thumbY = centerY
                touchRing.apply {
                    rotation = 0f
                    translationX = 0f
                    translationY = 0f
                    rotateAngle = Float.MAX_VALUE
                    invalidate()
                }

                trackEventListener?.onStop2()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // This is the remaining travel for the thumb: with a half-size of 100 and a ring
                // radius of about 43.5, the thumb may move about 56.5 px from the centre.
                val moveRadius = halfExtent - travelRadius

                var dx = (touchX - centerX).toFloat()
                var dy = (touchY - centerY).toFloat()

                val distanceSq = dx.toDouble().pow(2.0).toFloat() +
                    dy.toDouble().pow(2.0).toFloat()

                val angleRad = atan2(dy, dx).toFloat()

                val allowMove = distanceSq <= moveRadius.toDouble().pow(2.0)
                if (allowMove) {
                    thumbX = touchX
                    thumbY = touchY
                } else {
                    thumbX = (centerX + moveRadius * cos(angleRad)).toInt()
                    thumbY = (centerY + moveRadius * sin(angleRad)).toInt()

                    dx = (thumbX - centerX).toFloat()
                    dy = (thumbY - centerY).toFloat()
                }

                val angleDeg = Math.toDegrees(angleRad.toDouble()).toFloat()
                Log.d("JoystickView", "onTouchEvent: $dx, $dy, $angleDeg")
                touchRing.apply {
                    translationX = dx.toFloat()
                    translationY = dy.toFloat()
                    rotateTo(angleDeg)
                }

                // Offsets are divided by the travel radius and negated, so right or down give
                // negative values. A thumb clamped 56.5 px right of centre reports about -1 on x
                // and 0 on y, and truncating the clamped position to Int can leave the magnitude
                // slightly under 1.
                trackEventListener?.onMove(
                    -(thumbX - centerX) / moveRadius,
                    -(thumbY - centerY) / moveRadius,
                    angleDeg
                )
                return true
            }
        }

        return super.onTouchEvent(event)
    }
}
