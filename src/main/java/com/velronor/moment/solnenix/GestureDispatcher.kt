/*
 * Routes GestureDetector callbacks to one target view chosen by an integer mode. Each callback
 * either consumes the event, falls back to the SimpleOnGestureListener default, or acts on the
 * target. The target is cast inside each mode's branch, so a target of the wrong type fails only
 * when that mode's gesture arrives. Mode 1 gates down, scroll, long press and single tap on
 * ZoomValueView.allowTouch; mode 2 starts the ripple on down; mode 0 turns horizontal flings into
 * tutorial steps; mode 4 toggles zoom on double tap. The listener keeps no state of its own; all
 * state lives on the targets.
 */
package com.velronor.moment.solnenix

import android.view.GestureDetector
import android.view.MotionEvent
import com.velronor.moudle.camera.activity.CameraCallbackHandler2
import com.velronor.moudle.camera.view.ZoomValueView
import com.velronor.moudle.photo.view.ZoomImageView
import com.calvetec.hohempro.view.RippleView
import app.camera.Logger2 as Logger
import zoom.AnimatedZoomRunnable

/**
 * One gesture listener serves several views; mode selects the target. 0 is
 * SolneNixStyleTutorialView, 1 is ZoomValueView, 2 is RippleView and 4 is ZoomImageView. A target
 * of another type fails the cast. Mode 3 (an image-touch library's attacher) is in
 * GestureDispatcherLibraryKinds.kt.
 */
class GestureDispatcher(val target: Any, val mode: Int) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean {
        return when (mode) {
            1 -> {
                // When touch is disallowed the down is reported as handled but nothing else
                // happens; onScroll and onSingleTapUp use the same gate.
                if (!(target as ZoomValueView).allowTouch) true else super.onDown(e)
            }

            2 -> {
                //处理RippleView
                val self = (target as RippleView)
                // The touch position is stored before the ripple is activated, so the ripple
                // starts where the finger landed; false reports the down as not consumed.
                self.updateTouchPosition(e)
                self.setRippleActive(true)
                false
            }

            // Mode 0 does its work in onFling below; here it only claims the down.
            0 -> {
                //处理TakeSameStyleTutorialView
                true
            }

            else -> super.onDown(e)
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return when (mode) {
            1 -> {
                if (!(target as ZoomValueView).allowTouch) true else super.onScroll(e1, e2, distanceX, distanceY)
            }

            else -> super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return when (mode) {
            0 -> {
                (target as SolneNixStyleTutorialView).let { self ->
                    val binding = self.viewBinding
                    val screenWidth = binding.vTsstGesture.width
                    // A swipe counts only when the horizontal travel exceeds a third of the
                    // gesture view's width: with a width of 900 the travel must be over 300 px.
                    val swipeThreshold = screenWidth / 3

                    // A positive e1.x - e2.x means the finger moved left, which steps forward; a
                    // null e1 makes neither branch fire, so the fling is ignored.
                    if (e1?.let { it.x - e2.x > swipeThreshold } == true) {
                        // With no shot group or storyboards the count falls back to -1, so no
                        // index can pass the check and the tutorial never advances.
                        val childCount = self.shotGroup?.storyboards?.size ?: -1
                        val index = self.tutorialIndex + 1
                        if (index < childCount) {
                            self.tutorialIndex = index
                            // The new index is mirrored into the camera activity; viewListener
                            // must be a CameraCallbackHandler2 or the cast throws.
                            self.viewListener?.let { (it as CameraCallbackHandler2).cameraActivity.mCurrentIndex = index }
                        }
                    } else if (e1?.let { it.x - e2.x < -swipeThreshold } == true) {
                        val childCount = self.shotGroup?.storyboards?.size ?: -1
                        val index = self.tutorialIndex - 1
                        // Stepping back stops at 0: from index 0 a rightward swipe computes -1 and
                        // changes nothing.
                        if (index > -1) {
                            self.tutorialIndex = index
                            self.viewListener?.let { (it as CameraCallbackHandler2).cameraActivity.mCurrentIndex = index }
                        }
                    }
                }
                // Mode 0 reports every fling as unconsumed, whether or not the index moved.
                false
            }

            else -> super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    override fun onLongPress(e: MotionEvent) {
        when (mode) {
            1 -> {
                // While touch is disallowed the long press is dropped silently.
                if ((target as ZoomValueView).allowTouch)
                    super.onLongPress(e)
            }

            else -> {
                super.onLongPress(e)
            }
        }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return when (mode) {
            // Mode 2 consumes every tap without acting on it, so the base default never runs.
            2 -> true

            1 -> {
                if (!(target as ZoomValueView).allowTouch) true else super.onSingleTapUp(e)
            }

            else -> super.onSingleTapUp(e)
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return when (mode) {
            2 -> true

            else -> super.onSingleTapConfirmed(e)
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return when (mode) {
            4 -> {
                (target as ZoomImageView).let { self ->
                    if (self.dirty.not()) {
                        val x = e.x
                        val y = e.y
                        Logger.trace()
                        self.getScale()

                        // Below 1.5 the view zooms in to 1.5 around the tap point; at or above it
                        // zooms out to minScale. A scale of 1.0 goes to 1.5, a scale of 2.0 goes
                        // to minScale.
                        if (self.getScale() < 1.5f) {
                            // The animation runnable is posted with a 16 ms delay instead of
                            // running inside the touch callback.
                            self.postDelayed(AnimatedZoomRunnable(self, 1.5f, x, y), 16)
                            self.dirty = true
                        } else {
                            self.postDelayed(AnimatedZoomRunnable(self, self.minScale, x, y), 16)
                            self.dirty = true
                        }
                    }

                    // The double tap is reported as handled even when dirty blocked the zoom.
                    true
                }
            }

            else -> super.onDoubleTap(e)
        }
    }
}
