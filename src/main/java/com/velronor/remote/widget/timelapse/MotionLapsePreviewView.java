package com.velronor.remote.widget.timelapse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import com.velronor.remote.widget.timelapse.bean.TimeLapsePoint;

/**
 * Preview of a motion time-lapse: the key points by pan (across) and tilt (up), joined in order,
 * with a marker moving from point currentIndex-1 to currentIndex as progress goes from 0 to 1. A
 * timer (set by the template view) advances progress from startTime over the interval of the
 * current leg.
 */
public class MotionLapsePreviewView extends View {
    public Timer timer;
    public long startTime;
    /** Share of the current leg that is done, 0..1. */
    public float progress;
    /** The point the gimbal is moving to; 0 before the run starts. */
    public int currentIndex;
    /** Seconds of each leg, leg i running from point i to point i+1. */
    public List<Integer> intervals;

    private final List<TimeLapsePoint> points = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MotionLapsePreviewView(Context context) {
        this(context, null);
    }

    public MotionLapsePreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MotionLapsePreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2 * density);
        pointPaint.setColor(Color.WHITE);
        markerPaint.setColor(Color.rgb(0x00, 0x9F, 0xDB));
    }

    public void setDurations(List<Integer> durations) {
        this.intervals = durations == null ? null : new ArrayList<>(durations);
        invalidate();
    }

    public void setTimeLapsePointList(List<TimeLapsePoint> list) {
        points.clear();
        if (list != null) {
            points.addAll(list);
        }
        invalidate();
    }

    /** The gimbal starts the leg to point index now. */
    public void setPointIndex(int index) {
        currentIndex = index;
        startTime = System.currentTimeMillis();
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = points.size();
        if (n == 0) {
            return;
        }
        float minPan = Float.MAX_VALUE, maxPan = -Float.MAX_VALUE, minTilt = Float.MAX_VALUE, maxTilt = -Float.MAX_VALUE;
        for (TimeLapsePoint p : points) {
            minPan = Math.min(minPan, p.getPanDegree());
            maxPan = Math.max(maxPan, p.getPanDegree());
            minTilt = Math.min(minTilt, p.getTiltDegree());
            maxTilt = Math.max(maxTilt, p.getTiltDegree());
        }
        float pad = getHeight() * 0.15f;
        float w = getWidth() - 2 * pad;
        float h = getHeight() - 2 * pad;
        float panRange = Math.max(maxPan - minPan, 1f);
        float tiltRange = Math.max(maxTilt - minTilt, 1f);
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; i++) {
            TimeLapsePoint p = points.get(i);
            xs[i] = pad + (p.getPanDegree() - minPan) / panRange * w;
            ys[i] = pad + h - (p.getTiltDegree() - minTilt) / tiltRange * h;
        }
        float radius = linePaint.getStrokeWidth() * 2;
        for (int i = 0; i < n; i++) {
            if (i > 0) {
                canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], linePaint);
            }
            canvas.drawCircle(xs[i], ys[i], radius, pointPaint);
        }
        int to = currentIndex;
        if (to > 0 && to < n) {
            float f = Math.max(0f, Math.min(1f, progress));
            float x = xs[to - 1] + (xs[to] - xs[to - 1]) * f;
            float y = ys[to - 1] + (ys[to] - ys[to - 1]) * f;
            canvas.drawCircle(x, y, radius * 1.5f, markerPaint);
        } else if (to >= n) {
            canvas.drawCircle(xs[n - 1], ys[n - 1], radius * 1.5f, markerPaint);
        }
    }
}
