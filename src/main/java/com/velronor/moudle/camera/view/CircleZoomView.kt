package com.velronor.moudle.camera.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.calvetec.camera2.bean.CameraZoomInfo
import com.calvetec.camera2.camera.LensFacing
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * Zoom dial of the camera screen: an arc over the zoom range of the lenses with a marker for each
 * lens range. Dragging sideways turns the dial; the zoom moves on a log scale so every doubling
 * takes the same drag distance.
 */
class CircleZoomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Touch state of the dial: inside the mode zone, finger down, zoom position index and the motion action. */
    fun interface OnTouchStateListener {
        fun onTouchStateChanged(inModeZone: Boolean, touchDown: Boolean, state: Int, action: Int)
    }

    /** Zoom chosen on the dial. */
    fun interface OnZoomChangeListener {
        fun onZoomChanged(zoomRatio: Float, fromUser: Boolean)
    }

    /** Zoom range of one lens, shown as a tick group on the dial. */
    class ScaleMarker(val zoomLower: Float, val zoomUpper: Float, val lensFacing: LensFacing)

    val scaleMarkerList = ArrayList<ScaleMarker>()
    /** The zoom ratios marked on the dial, one per lens start. */
    val zoomRatios = ArrayList<Float>()

    private var touchStateListener: OnTouchStateListener? = null
    private var zoomChangeListener: OnZoomChangeListener? = null
    private var currentZoomRatio = 1f
    private var minZoom = 1f
    private var maxZoom = 10f
    private var lastX = 0f
    /** True while the dial is being dragged (from touch down to up or cancel). */
    var isChanging = false
        private set
    private val density = resources.displayMetrics.density
    /** Drag distance for doubling the zoom. */
    private val dragPerDoubling = 120f * density

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f * density
        color = 0x99FFFFFF.toInt()
    }
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 1.5f * density
        color = Color.WHITE
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 12f * density
        textAlign = Paint.Align.CENTER
    }
    private val arcRect = RectF()

    fun setOnTouchStateListener(listener: OnTouchStateListener?) {
        touchStateListener = listener
    }

    fun setOnZoomChangeListener(listener: OnZoomChangeListener?) {
        zoomChangeListener = listener
    }

    fun getCurrentZoomRatio(): Float = currentZoomRatio

    fun setCurrentZoomRatio(ratio: Float) {
        currentZoomRatio = ratio.coerceIn(minZoom, maxZoom)
        invalidate()
    }

    /** Takes the zoom ranges of the lenses, ordered by focal length. */
    fun updateCameraZoomInfo(infoList: List<CameraZoomInfo>) {
        scaleMarkerList.clear()
        zoomRatios.clear()
        for (info in infoList) {
            val range = info.zoomRange
            scaleMarkerList.add(ScaleMarker(range.lower, range.upper, info.lensFacing))
            zoomRatios.add(range.lower)
        }
        if (scaleMarkerList.isNotEmpty()) {
            minZoom = scaleMarkerList.minOf { it.zoomLower }
            maxZoom = max(minZoom, scaleMarkerList.maxOf { it.zoomUpper })
        }
        currentZoomRatio = currentZoomRatio.coerceIn(minZoom, maxZoom)
        invalidate()
    }

    private fun fraction(zoom: Float): Float {
        if (maxZoom <= minZoom) return 0f
        return ((ln(zoom.toDouble()) - ln(minZoom.toDouble())) /
            (ln(maxZoom.toDouble()) - ln(minZoom.toDouble()))).toFloat().coerceIn(0f, 1f)
    }

    private fun zoomIndex(): Int = zoomRatios.indexOfLast { currentZoomRatio >= it }.coerceAtLeast(0)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = min(width, height * 2) / 2f - arcPaint.strokeWidth * 4
        if (radius <= 0f) return
        val cx = width / 2f
        val cy = height.toFloat()
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius)
        canvas.drawArc(arcRect, 180f, 180f, false, arcPaint)
        // The current zoom is always at the top; the dial turns under it.
        val offset = fraction(currentZoomRatio) * 180f
        for (marker in scaleMarkerList) {
            val angle = 270f + fraction(marker.zoomLower) * 180f - offset
            if (angle < 180f || angle > 360f) continue
            canvas.save()
            canvas.rotate(angle - 270f, cx, cy)
            canvas.drawLine(cx, cy - radius, cx, cy - radius + 8f * density, tickPaint)
            canvas.drawText(formatZoom(marker.zoomLower), cx, cy - radius + 22f * density, textPaint)
            canvas.restore()
        }
        canvas.drawLine(cx, cy - radius - 6f * density, cx, cy - radius + 12f * density, tickPaint)
        canvas.drawText(formatZoom(currentZoomRatio) + "x", cx, cy - radius - 10f * density, textPaint)
    }

    private fun formatZoom(zoom: Float): String =
        if (zoom == zoom.toInt().toFloat()) zoom.toInt().toString() else String.format("%.1f", zoom)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val inModeZone = event.y < height / 3f
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                isChanging = true
                touchStateListener?.onTouchStateChanged(inModeZone, true, zoomIndex(), event.actionMasked)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                lastX = event.x
                val zoom = (currentZoomRatio * 2.0.pow((-dx / dragPerDoubling).toDouble()).toFloat())
                    .coerceIn(minZoom, maxZoom)
                if (zoom != currentZoomRatio) {
                    currentZoomRatio = zoom
                    invalidate()
                    zoomChangeListener?.onZoomChanged(zoom, true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isChanging = false
                touchStateListener?.onTouchStateChanged(inModeZone, false, zoomIndex(), event.actionMasked)
            }
        }
        return true
    }
}
