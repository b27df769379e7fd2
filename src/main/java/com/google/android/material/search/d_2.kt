/*
 * Routes each touch event to a handler picked by kind and returns whether the event was consumed.
 * Kinds 2 to 5 hand the event to the target's own touch handling or to a GestureDetector and pass
 * its result back. Any other kind treats the target as a GoproHomeFragment and runs a press
 * tracker over its fields. A down records downX and downY and arms hideTask, later moves are
 * measured from that point, and a release resets the press, so a down must come before the other
 * events for those distances to mean anything.
 */
package com.google.android.material.search

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.velronor.camera.view.timelapse.TimelapseParamsView
import com.velronor.camera.view.timelapse.TimelapseTrackView
import com.velronor.moment.solnenix.SolneNixStyleTutorialView
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.calvetec.hohempro.baselib.utils.CallbackHolder
import ui.gopro.GoproHomeFragment

/** Touch listener that forwards touches to [target], chosen by [kind]. */
class d_2(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val target = target
        var z = true
        when (kind) {
            // Library touch listeners (see d_2LibraryKinds): the libraries set their own; the app builds none.
            0, 1 -> throw IllegalStateException("d_2 kind " + kind)
            2 -> {
                // A collapsed view swallows the touch by returning true without passing it on.
                return if ((target as TimelapseParamsView).expanded) target.onTouchEvent(event) else true
            }
            3 -> {
                return TimelapseTrackView.onTrackTouch(target as TimelapseTrackView, event)
            }
            4 -> {
                val y = SolneNixStyleTutorialView.INITIAL_INDEX
                return ((target as CallbackHolder).target as GestureDetector).onTouchEvent(event)
            }
            5 -> {
                // effectSelector must be set before touches arrive, or the !! throws
                // NullPointerException.
                return (target as CameraActivityKt).effectSelector!!.detector.onTouchEvent(event)
            }
            else -> {
                // Tracks a press: the task is posted on down and cancelled on release or when moved past the touch slop.
                val goproHomeFragment = target as GoproHomeFragment
                val actionMasked = event.actionMasked
                val hideTask = goproHomeFragment.hideTask
                // Down takes the else branch and move is handled and returns inside. Cancel and
                // outside fall through to the same release code as up, and any other action
                // returns false so it is not consumed.
                if (actionMasked != MotionEvent.ACTION_DOWN) {
                    if (actionMasked != MotionEvent.ACTION_UP) {
                        if (actionMasked == MotionEvent.ACTION_MOVE) {
                            if (goproHomeFragment.isPendingConnect) {
                                val x = event.x - goproHomeFragment.downX
                                val y = event.y - goproHomeFragment.downY
                                val slop = goproHomeFragment.touchSlop
                                // Squared distances avoid a square root. With touchSlop 8 and a
                                // move of 6 by 6, 72 exceeds 64, so the pending press ends.
                                if (y * y + (x * x) > slop * slop) {
                                    view.removeCallbacks(hideTask)
                                    goproHomeFragment.isPendingConnect = false
                                    view.isPressed = false
                                }
                            }
                            return z
                        }
                        if (actionMasked != MotionEvent.ACTION_CANCEL && actionMasked != MotionEvent.ACTION_OUTSIDE) {
                            return false
                        }
                    }
                    view.removeCallbacks(hideTask)
                    view.isPressed = false
                    // Up, cancel and outside all reach this point. A click happens only on up while
                    // isRemoteReady is false, and it is cleared on every down.
                    if (actionMasked == MotionEvent.ACTION_UP && !goproHomeFragment.isRemoteReady) {
                        view.performClick()
                    }
                    goproHomeFragment.isPendingConnect = false
                } else {
                    goproHomeFragment.isPendingConnect = true
                    goproHomeFragment.isRemoteReady = false
                    goproHomeFragment.downX = event.x
                    goproHomeFragment.downY = event.y
                    view.isPressed = true
                    // If no release or large move arrives within 5000 ms, hideTask runs on the
                    // view.
                    view.postDelayed(hideTask, 5000L)
                }
                return z
            }

        }
    }
}
