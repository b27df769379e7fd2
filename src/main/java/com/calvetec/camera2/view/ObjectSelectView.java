/*
 * An image view that outlines a tracked region: it strokes rect in green, or in red once
 * setLost(true) marks the target as lost. Callers edit the shared final rect in place and trigger
 * a redraw.
 */
package com.calvetec.camera2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.velronor.moudle.camera.view.ObjectSelectListener;

public class ObjectSelectView extends AppCompatImageView {
    public final Paint normalPaint;//画笔
    public final Paint errorPaint;//目标丢失时的画笔
    public final Context context;
    /**
     * Final and shared; callers change its edges instead of replacing it.
     */
    public final Rect rect;//绘制的矩形坐标
    public boolean canDraw;//是否能绘制
    public boolean isLost = false;

    public ObjectSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        normalPaint = new Paint();
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeWidth(10);
        normalPaint.setColor(Color.GREEN);
        errorPaint = new Paint();
        errorPaint.setStyle(Paint.Style.STROKE);
        errorPaint.setStrokeWidth(10);
        errorPaint.setColor(Color.RED);
        rect = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Locks the view itself, so a writer that also locks the view can finish updating all
        // edges of rect before it is drawn.
        synchronized (this) {
            // A rect with zero or negative width, as a fresh Rect has, draws nothing.
            if (null != rect && rect.width() > 0) {
                // Both paints use a 10px stroke, so the outline extends 5px on either side of each
                // edge.
                canvas.drawRect(rect, isLost ? errorPaint : normalPaint);
            }
        }
    }

    public void setCanDraw(boolean canDraw) {
        this.canDraw = canDraw;
    }

    public void setLost(boolean lost) {
        // postInvalidate lets tracking code flip the colour from a background thread.
        isLost = lost;
        postInvalidate();
    }

    public void setOnSelectListener(ObjectSelectListener listener) {
    }

    @Override
    public String toString() {
        return "ObjectSelectView{" +
                "mPaint=" + normalPaint +
                ", mPaintError=" + errorPaint +
                ", mContext=" + context +
                ", mRect=" + null +
                ", startPoint=" + null +
                ", endPoint=" + null +
                ", canDraw=" + canDraw +
                ", userDraw=" + false +
                ", userRect=" + rect +
                ", isLost=" + isLost +
                ", screenWidth=" + 0 +
                ", screenHeight=" + 0 +
                ", onSelectListener=" + null +
                '}';
    }
}
