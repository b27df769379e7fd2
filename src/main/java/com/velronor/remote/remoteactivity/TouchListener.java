package com.velronor.remote.remoteactivity;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Hands the touches of a remote control view to its gesture detector. */
public final class TouchListener implements View.OnTouchListener {
    public final GestureDetector detector;
    public final int mode;

    public TouchListener(GestureDetector detector, int mode) {
        this.detector = detector;
        this.mode = mode;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
