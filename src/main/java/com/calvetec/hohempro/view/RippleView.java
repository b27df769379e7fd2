package com.calvetec.hohempro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.DispatchRunnable;

import com.velronor.moment.solnenix.GestureDispatcher;

/**
 * Draws rings spreading out from the centre (or from the finger while pressed) to draw attention
 * to the button behind it. Nothing is drawn until setShowFlag(true).
 */
public class RippleView extends View {
    private static final long PERIOD_MS = 1500L;
    private static final int RINGS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable redraw = new DispatchRunnable(this, 21);
    private final GestureDetector gestureDetector;
    private final long startTime = SystemClock.uptimeMillis();
    private boolean showFlag;
    private boolean rippleActive;
    private float touchX = -1f;
    private float touchY = -1f;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        gestureDetector = new GestureDetector(context, new GestureDispatcher(this, 2));
    }

    public void setShowFlag(boolean show) {
        showFlag = show;
        removeCallbacks(redraw);
        invalidate();
    }

    public void setRippleActive(boolean active) {
        rippleActive = active;
        invalidate();
    }

    public void updateTouchPosition(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setRippleActive(false);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showFlag || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float cx = rippleActive && touchX >= 0 ? touchX : getWidth() / 2f;
        float cy = rippleActive && touchY >= 0 ? touchY : getHeight() / 2f;
        float maxRadius = Math.max(getWidth(), getHeight()) / 2f;
        long elapsed = SystemClock.uptimeMillis() - startTime;
        for (int i = 0; i < RINGS; i++) {
            float phase = ((elapsed + i * PERIOD_MS / RINGS) % PERIOD_MS) / (float) PERIOD_MS;
            paint.setAlpha((int) (90 * (1f - phase)));
            canvas.drawCircle(cx, cy, maxRadius * phase, paint);
        }
        postDelayed(redraw, 16L);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(redraw);
        super.onDetachedFromWindow();
    }
}
