/*
 * Forwards every touch on the attached view to a shared GestureDetector and returns its result.
 * That result tells Android whether the event was consumed. Both mode values behave the same.
 */
package com.velronor.remote.remoteactivity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GoproTouchListener implements View.OnTouchListener {
    public final GestureDetector detector;
    public final int mode;

    public GoproTouchListener(GestureDetector detector, int mode) {
        this.mode = mode;
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        GestureDetector detector = this.detector;
        switch (mode) {
            case 0:
                return detector.onTouchEvent(event);
            default:
                return detector.onTouchEvent(event);
        }
    }
}
