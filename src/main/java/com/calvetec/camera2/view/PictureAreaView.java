/*
 * An image view that builds a white 5px stroke paint in every constructor; its onDraw only does
 * the default image drawing, so the paint is not yet used for drawing here.
 */
package com.calvetec.camera2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PictureAreaView extends androidx.appcompat.widget.AppCompatImageView {


    public final int strokeWidth = 5;
    public Paint paint;

    public PictureAreaView(Context context) {
        super(context);

        initPaint();
    }

    /**
     * The null check makes repeat calls harmless, keeping the first Paint.
     */
    public final void initPaint() {
        if (null == paint) {
            paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(Color.WHITE);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public PictureAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public PictureAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }
}
