/*
 * Draws an expanding-ring pulse animation: a fixed disc at the view centre with translucent filled
 * circles that grow outward and fade behind it. Each ring is a pair of entries at the same index
 * in radii and alphas. onDraw draws every ring and advances each by step, appends a new ring once
 * the newest passes spawnRadius, and drops the oldest when eight exist. It then draws the centre
 * disc on top and schedules its own next frame. Sizes and colours come from styled attributes read
 * once in the constructor, and onSizeChanged sets the centre point.
 */
package com.calvetec.hohempro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.jalsanor.gopro.R;

import java.util.ArrayList;

public class RaisedView extends View {
    public int duration = 150; // 中心圆半径，也是每圈的起始半径
    public int step = 5; // 圆圈变大的速度，每次增长的半径像素
    public final int frameDelay = 33; // 重绘频率，单位毫秒（约30fps）

    public final Paint ringPaint; // 画笔
    public final Paint centerPaint; // 画笔
    /**
     * radii and alphas must stay the same length; index i in both describes the same ring, and
     * every add or remove touches both lists together.
     */
    public final ArrayList<Integer> radii = new ArrayList<>(); // 半径
    public final ArrayList<Integer> alphas = new ArrayList<>(); // 透明度
    public float centerX, centerY; // 坐标
    public int spawnRadius = 80; // 触发画下一个圈的半径值

    public Context context;

    public RaisedView(Context context) {
        this(context, null);
        this.context = context;
    }

    public RaisedView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        this.context = context;
    }

    public RaisedView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        int centerColor, ringColor, textCenter;

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                com.calvetec.hohempro.R.styleable.SpreadView, defStyleAttr, 0);
        duration = typedArray.getInt(4, 150);
        spawnRadius = typedArray.getInt(3, 80);
        centerColor = typedArray.getColor(0, context.getColor(R.color.color_8ebbf6));
        ringColor = typedArray.getColor(5, context.getColor(R.color.color_bbd6fa));
        textCenter = typedArray.getColor(6, context.getColor(R.color.color_e8f1fe));
        step = typedArray.getInt(2, 5);
        typedArray.recycle();

        centerPaint = new Paint();
        centerPaint.setColor(centerColor);
        centerPaint.setAntiAlias(false);

        // Seeding one ring at radius 0 keeps the lists non-empty, which onDraw relies on because
        // it reads the last element of radii without a size check.
        alphas.add(255);
        radii.add(0);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(false);
        ringPaint.setColor(ringColor);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int baseWidth = 720;
        int baseHeight = 1080;
        float baseDpi = 25f;

        // The scale is the smaller of the width and height ratios to a 720x1080 base; e.g. a
        // 1080x2340 screen gives min(1.5, 2.17) = 1.5, so 25 * 1.5 = 37.5 rounds to 38 px.
        float createTime = Math.min(dm.widthPixels / (float) baseWidth, dm.heightPixels / (float) baseHeight);
        int textSize = Math.round(baseDpi * createTime);
        Paint textPaint = new Paint();
        textPaint.setColor(textCenter);
        textPaint.setTextSize(textSize);

        ringPaint.setTextSize(textSize);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint blackPaint = new Paint();

        blackPaint.setColor(context.getResources().getColor(R.color.color_000000));

        for (int i = 0; i < radii.size(); i++) {
            int alpha = alphas.get(i);
            ringPaint.setAlpha(alpha);
            int radius = radii.get(i);
            // Each ring is offset by duration, so radius 0 starts at the edge of the centre disc;
            // index 0 is the oldest and largest, so newer rings paint over it.
            canvas.drawCircle(centerX, centerY, radius + duration, ringPaint);

            if (alpha > 0 && radius < 300) {
                alpha = alpha - step;
                // Alpha is clamped to at least 1, not 0, so only the radius < 300 check stops a
                // ring; with step 5, alpha reaches 1 after 51 frames and the radius stops at 300
                // after 60.
                alpha = alpha > 0 ? alpha : 1;
                alphas.set(i, alpha);
                radius = radius + step;
                radii.set(i, radius);
            }
        }

        // With the defaults (step 5, spawnRadius 80) a new ring appears every 17 frames, when the
        // newest ring reaches radius 85.
        if (radii.get(radii.size() - 1) > spawnRadius) {
            radii.add(0);
            alphas.add(255);
        }

        // Removing the oldest ring once the count hits 8 leaves at most seven rings between
        // frames.
        if (radii.size() >= 8) {
            alphas.remove(0);
            radii.remove(0);
        }

        canvas.drawCircle(centerX, centerY, duration, centerPaint);

        BitmapFactory.decodeResource(getResources(), R.mipmap.ic_ble);

        // The view re-invalidates itself after each draw, so the animation advances about every 33
        // ms for as long as it keeps being drawn.
        postInvalidateDelayed(frameDelay);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // w / 2 is integer division before the float assignment, so an odd width of 301 gives a
        // centre of 150.
        centerX = w / 2;
        centerY = h / 2;
    }
}
