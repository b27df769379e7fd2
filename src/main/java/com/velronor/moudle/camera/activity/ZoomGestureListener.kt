/*
 * Long-press and vertical-scroll gestures swap the zoom display from ZoomValueView to
 * CircleZoomView. A long press also queues a ZoomViewSwitcher after 2000 ms, while a scroll only
 * cancels pending work.
 */
package com.velronor.moudle.camera.activity

import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.velronor.moudle.camera.view.CircleZoomView
import com.velronor.moudle.camera.view.ZoomValueView

class ZoomGestureListener(
    private val circleView: CircleZoomView,
    private val zoomValueView: ZoomValueView,
    private val handler: Handler
) : GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)
        circleView.visibility = View.VISIBLE
        zoomValueView.visibility = View.INVISIBLE
        // 删除之前的切换任务
        handler.removeCallbacksAndMessages(null)
        // 2秒后切换显示
        val switchRunnable =
            ZoomViewSwitcher(circleView, zoomValueView, 1)
        // removeCallbacksAndMessages(null) above drops every pending callback on this handler, so
        // repeated long presses keep only the newest switcher.
        handler.postDelayed(switchRunnable, 2000)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // A purely horizontal scroll falls through to the default handler, which returns false and
        // leaves the views unchanged.
        if (distanceY == 0f) {
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
        // 删除之前的切换任务
        handler.removeCallbacksAndMessages(null)
        circleView.visibility = View.VISIBLE
        zoomValueView.visibility = View.INVISIBLE
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return super.onSingleTapUp(e)
    }

}
