/*
 * An image view that draws one rectangle over its image with a 15 px translucent stroke. setRect
 * stores the rect and asks for a redraw from any thread. onDraw draws it once and then clears it,
 * so the box lasts only until the next redraw unless it is set again.
 */
package com.calvetec.camera2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.calvetec.camera2.R;

import app.dispatch2.TaskRunnable;

import java.util.ArrayList;
import java.util.List;

public class FaceView extends AppCompatImageView {


    /**
     * Read and cleared by onDraw; while it is null, nothing is drawn over the image.
     */
    public Rect rect;

    public final boolean drawEnabled;


    public final Paint strokePaint;

    public final int radius = 30;

    public final Paint fillPaint;


    public final TaskRunnable invalidator = new TaskRunnable(this, 4);

    public FaceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new Matrix();
        drawEnabled = true;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.rgb(98, 212, 68));
        strokePaint.setStyle(Paint.Style.STROKE);
        // Stroke width comes from radius: 30 / 2 = 15 px.
        strokePaint.setStrokeWidth(radius / 2);
        strokePaint.setAlpha(180);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(5);
        getResources().getDrawable(R.drawable.ic_baseline_gps_fixed_24);
        setDrawingCacheEnabled(false);

    }

    /**
     * Uses postInvalidate, so it can be called from a thread other than the UI thread.
     */
    public void setRect(Rect rect) {
        this.rect = rect;
        postInvalidate();
    }

    public void setRectFList(List<RectF> rectFList) {
        List<Rect> rectList = new ArrayList<>();
        for (RectF rectF : rectFList) {
            Rect rect = new Rect((int) rectF.left, (int) rectF.top, (int) rectF.right,
                    (int) rectF.bottom);
            rectList.add(rect);
        }
    }

    public void setMirror(boolean isMirror) {
    }

    public void setLandmark(float[] pointf) {

    }

    /**
     * Clearing the field after drawing makes the box one-shot. The next redraw from any cause,
     * such as a layout change, removes it.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long nowTime = System.currentTimeMillis();
        Rect rect = this.rect;
        if (rect != null && drawEnabled) {
            canvas.drawRect(rect, strokePaint);
            this.rect = null;
        }
    }

}
