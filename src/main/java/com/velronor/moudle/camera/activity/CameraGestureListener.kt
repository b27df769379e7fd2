/*
 * Interprets touch gestures on the camera preview for CameraActivityKt. Every gesture is ignored
 * while the overlay layout or share view is visible. A scroll with any vertical movement, or a
 * long press outside panorama mode, clears all pending handler work and opens the circular zoom
 * control in place of the zoom value. A long press in panorama mode shows a throttled tip instead.
 * A single tap is routed to whichever zoom button of the zoom value view contains it.
 */
package com.velronor.moudle.camera.activity

import android.os.Handler
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.internal.measurement.a4_2
import com.velronor.moudle.camera.R
import com.velronor.moudle.camera.bean.PatternType

class CameraGestureListener(
    private val activity: CameraActivityKt,
    private val handler: Handler
) : GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        a4_2.n("CameraActivityKt", "onScroll: $distanceX, $distanceY")
        if (activity.isOverlayLayoutVisible() || activity.isShareViewVisible()) {
            return true
        }
        // A purely horizontal scroll (distanceY 0) falls back to default handling and never opens
        // the zoom control.
        if (distanceY == 0F) {
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
        // Passing null removes every pending callback and message on this handler, including a
        // task that onLongPress has already queued.
        handler.removeCallbacksAndMessages(null)
        CameraActivityKt.showCircleZoom(activity)
        activity.hideZoomValue()
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        super.onLongPress(e)
        if (activity.isOverlayLayoutVisible() || activity.isShareViewVisible()) {
            return
        }
        if (activity.patternType == PatternType.PANORAMA) {
            // Throttles the tip so it shows again only once at least mStartTime ms have passed
            // since lastTapTime. For example, with mStartTime 2000, a second long press 1500 ms
            // later shows nothing.
            if (System.currentTimeMillis() - activity.lastTapTime >= activity.mStartTime) {
                activity.lastTapTime = System.currentTimeMillis()
                activity.showRecordingTip(R.string.HH_Camera_Setting_Camera_DissupportCustomLensPosition)
            }
        } else {
            CameraActivityKt.showCircleZoom(activity)
            activity.hideZoomValue()
            handler.removeCallbacksAndMessages(null)
            // Pending work is cleared first, so only one CameraActivityTask (with 28) stays
            // queued, and it runs 2000 ms after the latest long press.
            handler.postDelayed(
                CameraActivityTask(
                    28,
                    activity
                ), 2000
            )
        }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        a4_2.n("CameraActivityKt", "onSingleTapUp: $e")
        if (activity.isOverlayLayoutVisible() || activity.isShareViewVisible()) {
            return true
        }
        val zoomValueView = activity.zoomValueView
        if (zoomValueView.visibility == View.VISIBLE && zoomValueView.isEnabled) {
            // The bounds tests are strict, so a tap exactly on a button edge matches nothing. When
            // the boxes overlap, center wins over lower, and lower wins over upper.
            val x = e.x
            val y = e.y
            a4_2.n("ZoomValueView", "onSingleTapUp: x = $x, y = $y")
            val centerView = zoomValueView.centerZoomView
            a4_2.n(
                "ZoomValueView",
                "handleClickEvent: mCenterZoomView = " + centerView.left + ", " + centerView.right + ", " +
                    centerView.top + ", " + centerView.bottom
            )
            val lowerView = zoomValueView.lowerZoomView
            a4_2.n(
                "ZoomValueView",
                "handleClickEvent: mLowerZoomView = " + lowerView.left + ", " + lowerView.right + ", " +
                    lowerView.top + ", " + lowerView.bottom
            )
            val upperView = zoomValueView.upperZoomView
            a4_2.n(
                "ZoomValueView",
                "handleClickEvent: mUpperZoomView = " + upperView.left + ", " + upperView.right + ", " +
                    upperView.top + ", " + upperView.bottom
            )
            // Forward the tap to whichever zoom button contains it
            if (centerView.left < x && x < centerView.right && centerView.top < y && y < centerView.bottom) {
                zoomValueView.onClick(centerView)
            } else if (lowerView.left < x && x < lowerView.right && lowerView.top < y && y < lowerView.bottom) {
                zoomValueView.onClick(lowerView)
            } else if (upperView.left < x && x < upperView.right && upperView.top < y && y < upperView.bottom) {
                zoomValueView.onClick(upperView)
            }
        }
        // The superclass result is returned even when a zoom button handled the tap.
        return super.onSingleTapUp(e)
    }
}
