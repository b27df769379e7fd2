package com.velronor.moudle.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * List that settles with the child nearest its centre exactly in the centre, along its
 * [orientation]. While [scrollLocked] is set, touches do not scroll it.
 */
class SnappingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    enum class Orientation { HORIZONTAL, VERTICAL }

    @JvmField var orientation = Orientation.HORIZONTAL
    @JvmField var scrollLocked = false
    private val centerCalculator = ViewCenterCalculator()

    override fun onTouchEvent(e: MotionEvent): Boolean = if (scrollLocked) false else super.onTouchEvent(e)

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean =
        if (scrollLocked) false else super.onInterceptTouchEvent(e)

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != SCROLL_STATE_IDLE || childCount == 0) return
        centerCalculator.orientation = orientation
        val center = if (orientation == Orientation.VERTICAL) height / 2f else width / 2f
        var best = getChildAt(0)
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            if (abs(centerCalculator.getCenter(child) - center) < abs(centerCalculator.getCenter(best) - center)) {
                best = child
            }
        }
        val delta = (centerCalculator.getCenter(best) - center).toInt()
        if (delta != 0) {
            if (orientation == Orientation.VERTICAL) smoothScrollBy(0, delta) else smoothScrollBy(delta, 0)
        }
    }
}
