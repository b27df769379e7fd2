package com.velronor.moment.solnenix

import android.view.GestureDetector
import android.view.MotionEvent
import imagetouch.ImageTouchAttacher

/**
 * Library code (a photo-view library's attacher gestures: fling ignored, long press forwarded to
 * its long-click listener) that the shrinker merged into GestureDispatcher as mode 3, moved here
 * unchanged; no app code creates this mode. Kept out of the build.
 */
class GestureDispatcherLibraryKinds(val target: Any, val mode: Int) : GestureDetector.SimpleOnGestureListener() {

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return when (mode) {
            3 -> {
                false
            }

            else -> super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    override fun onLongPress(e: MotionEvent) {
        when (mode) {
            3 -> {
                val attacher = target as ImageTouchAttacher
                attacher.longClickListener?.onLongClick(attacher.view)
            }

            else -> {
                super.onLongPress(e)
            }
        }
    }
}
