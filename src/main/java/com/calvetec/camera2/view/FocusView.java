/*
 * An image view that draws focusIcon stretched over focusRect. Drawing depends on active: onDraw
 * returns at once while active is true, which is its starting value, and draws the icon only when
 * it is false. In the layout editor active is set false and the rect is fixed, so the icon shows
 * in previews.
 */
package com.calvetec.camera2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.calvetec.camera2.R;

import listener.FocusViewCallback;

import logging.PlatformAdapter;

public class FocusView extends AppCompatImageView {

    /**
     * While true, onDraw draws only the base image and no focus icon.
     */
    public boolean active = true;
    public final PointF center = new PointF();
    /**
     * Float bounds for the icon. onDraw rounds them to whole pixels.
     */
    public final RectF focusRect = new RectF();
    public Drawable focusIcon = null;
    public int orientation = 0;
    public final RectF viewRect = new RectF();

    public final int duration = 100;

    public final int elapsed = 50;

    public final Paint redPaint = new Paint();
    public final Paint greenPaint = new Paint();


    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);

        redPaint.setColor(Color.RED);
        redPaint.setStyle(Paint.Style.FILL);
        redPaint.setStrokeWidth(10);

        greenPaint.setColor(Color.GREEN);
        greenPaint.setStyle(Paint.Style.FILL);

        focusIcon = getResources().getDrawable(R.mipmap.ic_torch_frous, null);

        // Only in edit mode: a fixed 200 × 200 rect from (860, 440) to (1060, 640) lets the layout
        // preview show the icon.
        if (isInEditMode()) {
            active = false;
            focusRect.set(860, 440, 1060, 640);
        }
    }

    public RectF getViewRectF() {
        return viewRect;
    }

    public void setFocusViewCallback(FocusViewCallback focusViewCallback) {

    }
    public RectF getRect() {
        return focusRect;
    }

    public FocusViewCallback getFocusViewCallback() {
        return null;
    }

    /**
     * With the fixed fields this returns 50 / 100 = 0.5. A duration of zero returns 1 instead of
     * dividing.
     */
    public final float getPercent() {
        if (duration == 0) {
            return 1;
        }

        return (float) elapsed / duration;
    }

    public void setLock(boolean b) {
        PlatformAdapter.getInstance();

        postInvalidate();
    }


    /**
     * Asks for a redraw only when the value actually changes.
     */
    public void setOrientation(int orientation) {
        if (this.orientation != orientation) {
            this.orientation = orientation;
            postInvalidate();
        }
    }

    @Override
    public final void onDraw( Canvas canvas) {
        super.onDraw(canvas);
        // Drawing holds the center monitor, so any other thread that changes active or focusRect
        // has to hold it too.
        synchronized (center) {
            if (active) {
                return;
            }
            // Math.round turns 860.4 into 860 and 860.5 into 861.
            focusIcon.setBounds(Math.round(focusRect.left), Math.round(focusRect.top),
                    Math.round(focusRect.right), Math.round(focusRect.bottom));
            focusIcon.draw(canvas);
        }
    }
}
