/*
 * Turns gestures into horizontal scrolling of a ManualScrollView, keeping scrollX within 0 to
 * getMaxScroll(). A down touch stops any running fling, a drag moves by the drag distance, a fling
 * hands its velocity to the view's scroller, and a tap snaps the position to a multiple of the
 * snap width.
 */
package com.velronor.moudle.camera.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ManualGestureListener implements GestureDetector.OnGestureListener {

    public final ManualScrollView view;

    public ManualGestureListener(ManualScrollView manualScrollView) {
        this.view = manualScrollView;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        ManualScrollView manualScrollView = this.view;
        // Stops an in-flight fling so the finger takes over from the current position.
        if (!manualScrollView.getScroller().isFinished()) {
            manualScrollView.getScroller().abortAnimation();
        }
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        ManualScrollView manualScrollView = this.view;
        // Velocity is negated because scrollX grows as the finger moves left, which yields a
        // negative velocityX; the min and max arguments bound the fling to 0 and getMaxScroll().
        manualScrollView.getScroller().fling(manualScrollView.getScrollX(), 0, (int) (-velocityX), 0, 0, manualScrollView.getMaxScroll(), 0, 0);
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        ManualScrollView manualScrollView = this.view;
        // distanceX is the previous x minus the current x, so it already has the sign scrollX
        // needs.
        int scrollX = (int) (manualScrollView.getScrollX() + distanceX);
        if (scrollX < 0) {
            scrollX = 0;
        } else {
            int i = manualScrollView.getMaxScroll();
            if (scrollX > i) {
                scrollX = i;
            }
        }
        manualScrollView.scrollTo(scrollX, 0);
        manualScrollView.invalidate();
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        ManualScrollView manualScrollView = this.view;
        int scrollX = manualScrollView.getScrollX();
        // Adds the tap's offset from the view center to scrollX, plus half a snap width so the
        // floor below rounds to nearest: width 1000, snap 100, scrollX 300, tap at 620 gives 50 +
        // 120 + 300 = 470, snapped to 400.
        int snapWidth = (manualScrollView.getSnapWidth() >> 1) + ((((int) motionEvent.getX()) - (manualScrollView.getWidth() >> 1)) + scrollX);
        int i = manualScrollView.getSnapWidth();
        int snappedX = (snapWidth / i) * i;
        if (snappedX < 0) {
            snappedX = 0;
        } else {
            int maxScroll = manualScrollView.getMaxScroll();
            if (snappedX > maxScroll) {
                snappedX = maxScroll;
            }
        }
        if (snappedX != scrollX) {
            manualScrollView.scrollTo(snappedX, 0);
            manualScrollView.invalidate();
        }
        return true;
    }
}
