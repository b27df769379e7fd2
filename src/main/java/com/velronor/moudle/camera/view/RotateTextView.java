/*
 * Draws a text view's content rotated about its center by a set number of degrees, read from an
 * attribute with a default of 270. It also measures itself square, with its height set to its
 * measured width. setDegrees changes the angle and calls invalidate so the view redraws.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.velronor.moudle.camera.R;

public class RotateTextView extends AppCompatTextView {

    public RotateTextView(Context context) {
        this(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setGravity(Gravity.CENTER);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView);
        degrees = typedArray.getInteger(R.styleable.RotateTextView_degree, 270);
        typedArray.recycle();
    }

    public int degrees;

    @Override
    public final void onDraw(Canvas canvas) {
        // The save and restore around the translate and rotate keep them from affecting drawing
        // after this view.
        canvas.save();

        //注意rotate后x,y轴变成了height,width轴 ，坐标系也发生变化

        //平移画布
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());

        //旋转画布
        canvas.rotate(degrees, getWidth() / 2f, getHeight() / 2f);

        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //以宽度作为高度，保持正方形
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public void setDegrees(int degrees) {
        this.degrees = degrees;
        invalidate();
    }
}
