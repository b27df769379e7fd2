/*
 * Keeps a frame layout square by measuring it with its width spec in both directions, so its
 * height follows its width; layout itself only adds debug logging.
 */
package com.velronor.moudle.photo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout {
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.d("TAG", "onLayout: ");
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reusing the width spec as the height spec means a parent that gives exactly 300 px of
        // width also yields 300 px of height, whatever height the layout params ask for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        Log.d("TAG", "onLayout: "+getMeasuredWidth()+", "+getMeasuredHeight());
    }
}
