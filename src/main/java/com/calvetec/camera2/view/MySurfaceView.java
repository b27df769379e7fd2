/*
 * A SurfaceView with the three standard constructors passed through; its onDraw computes only a
 * local value, so what is drawn is the default SurfaceView drawing.
 */
package com.calvetec.camera2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class MySurfaceView extends SurfaceView {


    public MySurfaceView(Context context) {
        super(context);
    }

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getWidth() > 0 && getHeight() > 0) {
            float widthScale = Math.min(0 / (float) this.getWidth() * 1f, 0 / (float) this.getHeight() * 1f);
        }
    }
}
