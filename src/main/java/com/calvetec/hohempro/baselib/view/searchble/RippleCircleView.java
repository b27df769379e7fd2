/*
 * Draws a looping ripple of three rings of dots that expand outward from the view's centre.
 * computeLayout derives the centre, start radii and maximum radius from the view size, and
 * initPaints must run before drawing because onDraw uses ripplePaint and ringInset. Each onDraw
 * call grows the ring radii, draws dots sized by strokeWidthFor and faded by alphaFor, and
 * schedules the next frame itself. When the third ring passes maxRadius, all rings reset to
 * minRadius after a 100 ms pause.
 */
package com.calvetec.hohempro.baselib.view.searchble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calvetec.hohempro.baselib.R;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import threading.DpUtils;

public class RippleCircleView extends View {
    /**
     * Pixels the second and third rings grow per frame (the first grows twice this), and the
     * smallest dot radius from strokeWidthFor.
     */
    public final int growStep;
    public float strokeWidth;          // 圆线条宽度
    
    public float minRadius;        // 3个圆半径的最小值
    public float maxRadius;        // 圆半径最大值
    
    public float firstRingRadius;       // 第一个圆环半径
    public float secondRingRadius;      // 第二个圆环半径
    public float thirdRingRadius;       // 第三个圆环半径

    public float secondRingStart;      // 第二个圆环开始半径
    public float thirdRingStart;       // 第三个圆环开始半径

    public float centerX;              //圆心的X坐标，平均画面宽度
    public float centerY;              //圆心的Y坐标，平均画面高度
    
    public Paint ripplePaint;
    public Paint whitePaint;
    public float viewWidth;               // View的宽度
    public float viewHeight;              // View的高度
    public int ringInset;              // 最大半径需要缩小的像素
    public final Context context;
    //角度一圈平分成多少份
    public final int angleStep = 15;

    public RippleCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.growStep = DpUtils.dpToPx(2);
        this.context = context;
        setFocusable(true);
        setFocusableInTouchMode(true);

        // Keeps the part of each layout attribute string before the first dot, so a string such as
        // "192.0dip" yields 192, used as a pixel count; null attrs, missing attributes or
        // non-numeric values land in the catch.
        try {
            String width = attrs.getAttributeValue("http://schemas.android.com/apk/res/android",
                "layout_width");
            String height = attrs.getAttributeValue("http://schemas.android.com/apk/res/android",
                "layout_height");
            String[] arrW = width.split("\\.");
            String[] arrH = height.split("\\.");
            viewWidth = Integer.parseInt(arrW[0]);
            viewHeight = Integer.parseInt(arrH[0]);
        } catch (Exception e) {
            // Falls back to a 192 dp square when the size cannot be parsed.
            viewHeight = viewWidth = DpUtils.dpToPx(192);
        }
        computeLayout();

        initPaints();
    }
    /**
     * viewWidth and viewHeight are still zero here, so computeLayout clamps them to the 84 dp
     * minimum until onSizeChanged supplies the real size.
     */
    public RippleCircleView(Context context) {
        super(context);
        this.growStep = DpUtils.dpToPx(2);
        this.context = context;
        // 初始化圆环坐标及半径
        computeLayout();

        initPaints();
    }
    /**
     * Dot radius grows with the ring: growStep inside secondRingStart, one pixel more up to
     * thirdRingStart, two more beyond; with growStep 4 that gives 4, 5 and 6.
     */
    public final int strokeWidthFor(float radius){
        // 半径越大，点越大
        if(radius < secondRingStart){
            return growStep;
        }else if(radius < thirdRingStart){
            return growStep + 1;
        }else{
            return growStep + 2;
        }
    }
    /**
     * Radii come from half the width only; the height just sets centerY. For a 300 px wide view:
     * centerX 150, minRadius 30, tempSpace 60, secondRingStart 70, thirdRingStart 90, maxRadius
     * 180. Resetting the three ring radii also restarts the animation.
     */
    public final void computeLayout() {
        int sizePx = UiAudioHelper.getInstance().dpToPxFloat(this.context, 84);
        int minimumSize = sizePx;
        if (this.viewWidth < ((float) minimumSize)){
            this.viewWidth = (float) minimumSize;
        }
        if (this.viewHeight < ((float) minimumSize)){
            this.viewHeight = (float) minimumSize;
        }
        // 最小半径
        this.centerX = this.viewWidth / 2;
        this.minRadius = this.centerX / 5;
        this.firstRingRadius = this.minRadius;
        this.secondRingRadius = this.minRadius;
        this.thirdRingRadius = this.minRadius;

        this.centerY = this.viewHeight / 2;
        // 第二，第三个圆环的开始半径及最大半径
        float tempSpace = (this.centerX - this.minRadius) / 2;
        this.secondRingStart = 2 * tempSpace / 3 + this.minRadius;
        this.thirdRingStart = this.centerX - tempSpace;
        this.maxRadius = this.centerX + this.minRadius;
        
    }

    /**
     * Fades linearly from 255 at minRadius to 0 at maxRadius minus ringInset, clamped to 128..255.
     * With minRadius 30, maxRadius 180 and ringInset 16 the span is 134; radius 50 gives 216,
     * radius 100 gives 121, raised to 128.
     */
    public final int alphaFor(float radius) {
        int rtn = (int) (((this.maxRadius - this.minRadius - ringInset) - (
            radius - this.minRadius)) / (this.maxRadius - this.minRadius - ringInset) * 255);
        if (rtn > 255) {
            rtn = 255;
        }
        if (rtn < 128) {
            rtn = 128;
        }
        return rtn;
    }

    // 初始化画笔
    public final void initPaints() {
        int portionWidth = DpUtils.dpToPx(6);
        strokeWidth = DpUtils.dpToPx(2);
        ripplePaint = new Paint();
        ripplePaint.setColor(this.context.getColor(R.color.velronor_color_blue));
        ripplePaint.setStyle(Paint.Style.FILL);
        ripplePaint.setStrokeWidth(strokeWidth);
        ripplePaint.setAntiAlias(true);
        ripplePaint.setDither(true);
        ripplePaint.setStrokeCap(Paint.Cap.ROUND);
        ripplePaint.setStrokeJoin(Paint.Join.ROUND);
        ripplePaint.setStrokeCap(Paint.Cap.ROUND);
        ripplePaint.setStrokeJoin(Paint.Join.ROUND);
        
        
        whitePaint = new Paint();
        whitePaint.setColor(this.context.getColor(R.color.white));
        whitePaint.setStyle(Paint.Style.FILL);
        whitePaint.setStrokeWidth(strokeWidth);
        whitePaint.setAntiAlias(true);
        whitePaint.setDither(true);
        whitePaint.setStrokeCap(Paint.Cap.ROUND);
        whitePaint.setStrokeJoin(Paint.Join.ROUND);
        whitePaint.setStrokeCap(Paint.Cap.ROUND);
        whitePaint.setStrokeJoin(Paint.Join.ROUND);
        // Set after computeLayout in both constructors, which does not read it; only alphaFor uses
        // it during drawing.
        ringInset = DpUtils.dpToPx(8);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Replaces the estimated size with the laid-out size; recomputing also restarts the ripple
        // from minRadius.
        this.viewWidth = getWidth();
        this.viewHeight = getHeight();
        computeLayout();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        /**
         * 第一个圆环上点的X坐标
         *
         */
        float firstRingX;
        /**
         * 第一个圆环上点的Y坐标
         *
         */
        float firstRingY;
        /**
         * 第二个圆环上点的X坐标
         *
         */
        float secondRingX;
        /**
         * 第二个圆环上点的Y坐标
         *
         */
        float secondRingY;
        /**
         * 第三个圆环上点的X坐标
         *
         */
        float thirdRingX;
        /**
         * 第三个圆环上点的Y坐标
         *
         */
        float thirdRingY;
        /**
         * 相邻两点之间的角度
         *
         */
        int circleCount = 360 / angleStep;
        // This frame draws nothing, and the next cycle starts after 100 ms.
        if(thirdRingRadius > maxRadius) {
            postInvalidateDelayed(100);
            // 第三圈超出最大半径后重置半径再次进行绘制
            this.firstRingRadius = this.minRadius;
            this.secondRingRadius = this.minRadius;
            this.thirdRingRadius = this.minRadius;
            return;
        }
        // Schedules the next frame about 10 ms ahead, keeping the animation running.
        postInvalidateDelayed(10);
        // 最小值开始变大
        firstRingRadius = firstRingRadius + growStep*2;
        // Steps by circleCount (360 / 15 = 24 degrees), placing 15 dots at 0, 24, ..., 336
        // degrees.
        for (int i = 0; i < 360; i+=circleCount) {
            firstRingX = (float) (centerX + firstRingRadius * Math.cos(Math.toRadians(i)));
            firstRingY = (float) (centerY + firstRingRadius * Math.sin(Math.toRadians(i)));
            ripplePaint.setAlpha(alphaFor(firstRingRadius));
            canvas.drawCircle(firstRingX, firstRingY,  strokeWidthFor(firstRingRadius), ripplePaint);
        }
        // Each later ring starts only once the previous one passes its start radius, staggering
        // the rings; the first keeps growing until the reset.
        if (firstRingRadius > secondRingStart) {
            // 第二个圆环开始
            secondRingRadius = secondRingRadius + growStep;
            for (int i = 0; i < 360; i+=circleCount) {
                secondRingX = (float) (centerX + secondRingRadius * Math.cos(Math.toRadians(i)));
                secondRingY = (float) (centerY + secondRingRadius * Math.sin(Math.toRadians(i)));
                ripplePaint.setAlpha(alphaFor(secondRingRadius));
                canvas.drawCircle(secondRingX, secondRingY, strokeWidthFor(secondRingRadius), ripplePaint);
            }
        }
        if (secondRingRadius > thirdRingStart) {
            // 第三个圆环开始
            thirdRingRadius = thirdRingRadius + growStep;
            for (int i = 0; i < 360; i+=circleCount) {
                thirdRingX = (float) (centerX + thirdRingRadius * Math.cos(Math.toRadians(i)));
                thirdRingY = (float) (centerY + thirdRingRadius * Math.sin(Math.toRadians(i)));
                ripplePaint.setAlpha(alphaFor(thirdRingRadius));
                canvas.drawCircle(thirdRingX, thirdRingY, strokeWidthFor(thirdRingRadius), ripplePaint);
            }
        }
    }
}
