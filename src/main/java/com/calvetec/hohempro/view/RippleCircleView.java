/*
 * Animates three rings of dots spreading out from the view centre on a white background. calcRadii
 * derives every radius from the view width: a starting radius, two thresholds that start the
 * second and third rings, and a maximum. Each onDraw grows the first ring, starts the second once
 * the first passes threshold2 and the third once the second passes threshold3. Each dot's opacity
 * comes from calcAlpha and its size from calcStrokeWidth. When the third ring passes the maximum,
 * that frame shows only the background, all radii reset, and the cycle restarts after a longer
 * delay; every frame schedules the next.
 */
package com.calvetec.hohempro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jalsanor.gopro.R;
import threading.DpUtils;

public class RippleCircleView extends View {
    public final Context context;

    /**
     * onDraw does not use angleStep as the angular spacing directly; it steps by 360 / angleStep =
     * 24 degrees, giving 15 dots per ring.
     */
    public final int angleStep = 15; // 度
    public float centerX, centerY; // 圆心坐标：即控件中央
    public float radius1, radius2, radius3; // 变动的半径
    public float minRadius, maxRadius; // 最小最大半径
    public float threshold2, threshold3; // 第二层和第三层圆心扩散的起点半径
    /**
     * speed is the per-frame growth of rings two and three and also the smallest dot radius; ring
     * one grows at twice this rate.
     */
    public final int speed = DpUtils.dpToPx(2); // 圆心变大速度
    public int margin;
    public float strokeWidth; // 画笔宽度
    public float height, width;

    public Paint ringPaint;
    public Paint backgroundPaint;


    public RippleCircleView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public RippleCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        setFocusable(true);
        setFocusableInTouchMode(true);

        try {  // 如果在xml中未写上大小属性，崩溃处理
            // Reads the raw layout_width and layout_height text from the android namespace and
            // keeps the part before any decimal point, e.g. "192.0dip" parses to 192.
            String sWidth = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_width");
            String sHeight = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");

            String[] smallWs = sWidth.split("\\.");
            String[] smallHs = sHeight.split("\\.");
            width = Integer.parseInt(smallWs[0]);
            height = Integer.parseInt(smallHs[0]);
        } catch (Exception e) {
            width = DpUtils.dpToPx(192);
            height = DpUtils.dpToPx(192);
        }

        calcRadii();

        initPaints();
    }

    /**
     * The result is used as the dot radius in onDraw: dots are speed px before threshold2, 1 px
     * larger up to threshold3 and 2 px larger beyond it.
     */
    public final int calcStrokeWidth(float radius) {
        if (radius < threshold2) {
            return speed;
        } else if (radius < threshold3) {
            return speed + 1;
        }
        return speed + 2;
    }


    // 最小半径为控件宽度的1/10, 层级扩散3级
    public final void calcRadii() {
        centerX = width / 2; // 圆心坐标：即控件中央
        minRadius = centerX / 5;
        radius1 = minRadius;
        centerY = height / 2;

        float diff = (centerX - minRadius) / 2;

        // For a 400 px wide view: centerX 200, minRadius 40, diff 80, threshold2 = 40 + 53.3 =
        // 93.3, threshold3 = 120, maxRadius = 240.
        threshold2 = minRadius + diff * 2 / 3;
        threshold3 = centerX - diff;

        // maxRadius lies minRadius beyond the half-width, so in a square view the third ring
        // travels past the view edge before the cycle resets.
        maxRadius = centerX + minRadius;
    }

    /**
     * 透明度设置
     */
    public final int calcAlpha(float radius) {
        // full is the travel from minRadius to maxRadius less margin; alpha falls linearly from
        // 255 at minRadius and is clamped to 128..255. E.g. with full 184 (margin 16 px), radius
        // 93.3 gives (184 - 53.3) / 184 * 255, which is about 181.
        float full = maxRadius - minRadius - margin;
        int alpha = (int) ((full - (radius - minRadius)) / full * 255);

        alpha = alpha > 255 ? 255 : alpha;
        alpha = alpha < 128 ? 128 : alpha;
        return alpha;
    }

    public final void initPaints() {
        DpUtils.dpToPx(6);
        strokeWidth = DpUtils.dpToPx(2);

        ringPaint = new Paint();
        ringPaint.setColor(context.getColor(R.color.velronor_color_blue));
        ringPaint.setStyle(Paint.Style.FILL);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setAntiAlias(true);
        ringPaint.setDither(true);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeJoin(Paint.Join.ROUND);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeJoin(Paint.Join.ROUND);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(context.getColor(R.color.white));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setDither(true);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeJoin(Paint.Join.ROUND);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeJoin(Paint.Join.ROUND);

        // margin is set here, so calcAlpha depends on initPaints having run; both constructors
        // call it.
        margin = DpUtils.dpToPx(8); // 粗略把控，不需要太精细
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, width, height, backgroundPaint);

        int count = 360 / angleStep;

        // The reset check runs before any growth, so the frame after the third ring passes
        // maxRadius draws only the background, and the next cycle begins about 100 ms later.
        if (radius3 > maxRadius) {//延迟一下
            postInvalidateDelayed(100);

            // All three restart from minRadius; on the very first cycle radius2 and radius3 start
            // from 0 instead, because the fields begin at 0 and calcRadii sets only radius1.
            radius1 = minRadius;
            radius2 = minRadius;
            radius3 = minRadius;
            return;
        }

        postInvalidateDelayed(10);

        // 第一层
        radius1 += (speed * 2);
        // radius1 has just grown by twice speed and has no cap of its own; it keeps growing until
        // the third ring ends the cycle.
        for (int i = 0; i < 360; i += count) {
            float angle = i;
            // Each dot sits on the ring at the loop's angle, with cosine giving x and sine giving
            // y around the centre.
            float xPos = (float) (centerX + radius1 * Math.cos(Math.toRadians(angle)));
            float yPos = (float) (centerY + radius1 * Math.sin(Math.toRadians(angle)));
            ringPaint.setAlpha(calcAlpha(radius1));
            canvas.drawCircle(xPos, yPos, calcStrokeWidth(radius1), ringPaint);
        }

        // 第二层
        if (radius1 > threshold2) {
            // The second ring starts only after radius1 passes threshold2, then grows at half the
            // first ring's rate.
            radius2 += speed;
            for (int i = 0; i < 360; i += count) {
                float angle = i;
                float xPos = (float) (centerX + radius2 * Math.cos(Math.toRadians(angle)));
                float yPos = (float) (centerY + radius2 * Math.sin(Math.toRadians(angle)));
                ringPaint.setAlpha(calcAlpha(radius2));
                canvas.drawCircle(xPos, yPos, calcStrokeWidth(radius2), ringPaint);
            }
        }

        // 第三层
        if (radius2 > threshold3) {
            // The third ring starts after radius2 passes threshold3; its passing maxRadius is the
            // only condition that ends a cycle.
            radius3 += speed;
            for (int i = 0; i < 360; i += count) {
                float angle = i;
                float xPos = (float) (centerX + radius3 * Math.cos(Math.toRadians(angle)));
                float yPos = (float) (centerY + radius3 * Math.sin(Math.toRadians(angle)));
                ringPaint.setAlpha(calcAlpha(radius3));
                canvas.drawCircle(xPos, yPos, calcStrokeWidth(radius3), ringPaint);
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The measured size overrides any width and height parsed from attributes, and calcRadii
        // runs again so every radius matches the real view.
        width = getWidth();
        height = getHeight();
        calcRadii();
    }
}
