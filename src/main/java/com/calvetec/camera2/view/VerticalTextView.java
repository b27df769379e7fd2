/*
 * A TextView that lays text out with width and height swapped and draws it turned 90 degrees. It
 * reads clockwise by default, and counter-clockwise when its vertical gravity is bottom.
 */
package com.calvetec.camera2.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 将文字旋转90度绘制的TextView
 */
public class VerticalTextView extends AppCompatTextView {
    public final boolean rotatedClockwise;

    public VerticalTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final int gravity = getGravity();
        // Bottom gravity selects counter-clockwise text and is replaced by top while keeping the
        // horizontal bits, so after the -90 rotation the text sits at the bottom of the view.
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            rotatedClockwise = false;
        } else {
            rotatedClockwise = true;
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        final TextPaint textPaint = getPaint();
        // Set by hand because the text layout is drawn directly below and the usual TextView text
        // drawing is skipped.
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();

        canvas.save();

        if (rotatedClockwise) {
            // Moving the origin to the top-right corner before the 90-degree turn keeps the
            // rotated text inside the view.
            canvas.translate(getWidth(), 0);
            canvas.rotate(90);
        } else {
            // Moving the origin to the bottom-left corner before the -90-degree turn keeps the
            // rotated text inside the view.
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }

        // Padding is applied in the rotated frame, so left padding runs along the view's height.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());

        getLayout().draw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Measures as if the view were lying on its side, then swaps the result, e.g. a 100x40
        // text measure becomes a 40x100 view.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}
