/*
 * Turns the platform SeekBar vertical. The measure and size values are swapped, so the superclass
 * lays out its track along the view's height. The canvas is rotated so that the track runs from
 * bottom (progress 0) to top (max). Touches are mapped from the Y coordinate to progress by this
 * class itself.
 */
package com.velronor.moudle.camera.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

@SuppressLint("AppCompatCustomView")
public class VerticalSeekBar extends SeekBar {

    public boolean touching;

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context) {
        super(context);
    }

    @Override
    public final synchronized void onDraw(Canvas c) {
        // rotate the canvas so the bar is drawn vertically
        c.rotate(-90);
        // After the -90° rotation, shifting by the height puts track position 0 at the bottom edge
        // and position height at the top, so progress grows upward.
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are passed swapped, so the superclass measures as if horizontal, and the
        // result is swapped back into real width and height.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Swapped sizes give the superclass a track as long as the view is tall.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int max = getMax();
                // Top gives max and bottom gives 0; with max 100, height 400 and y 100, progress
                // is 100 - 25 = 75. Values past either edge are clamped by setProgress.
                setProgress(max - (int) (max * event.getY() / getHeight()));//获得拖动的值
                int width = getWidth();
                // Passing the swapped size again makes the superclass redo its track layout for
                // the new progress.
                super.onSizeChanged(getHeight(), width, 0, 0);
                touching = true;
                break;

            case MotionEvent.ACTION_UP:
                int max1 = getMax();
                setProgress(max1 - (int) (max1 * event.getY() / getHeight()));//获得拖动的值
                int width1 = getWidth();
                super.onSizeChanged(getHeight(), width1, 0, 0);
                touching = false;
                break;

            // CANCEL leaves touching as it was. Every event on an enabled bar is consumed.
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return true;
    }

    public void setVerticalSeekBarProgress(int progress) {
        this.setProgress(progress);
        int width = getWidth();
        super.onSizeChanged(getHeight(), width, 0, 0);
    }

    public void setTouch(boolean touching) {
        this.touching = touching;
    }
}
