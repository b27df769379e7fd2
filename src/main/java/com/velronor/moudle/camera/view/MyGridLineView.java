/*
 * Draws white guide lines over the whole view according to gridType: a rule-of-thirds grid for
 * GRIDLINE, a centre cross for CROSS, two corner-to-corner diagonals for CROSSWIRE, and nothing
 * for any other value.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velronor.settings.type.GridType;

public class MyGridLineView extends View {

    public Paint paint = null;
    /**
     * onDraw reads this on each draw; assigning a new value does not by itself trigger a redraw.
     */
    public GridType gridType = GridType.GRIDLINE;

    public MyGridLineView(Context context) {
        super(context);
        initPaint();
    }

    public MyGridLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyGridLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    //初始化画笔
    public final void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Lines are drawn 2 pixels wide. The style setting does not change how drawLine renders.
        paint.setStrokeWidth(2);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (gridType == GridType.GRIDLINE) {
            //画横线
            if (getWidth() <= 0 || getHeight() <= 0) {
                return;
            }
            // Integer division happens before the multiply, so a height of 1000 puts the lines at
            // 333 and 666, not 667.
            canvas.drawLine(0, (getHeight()) / 3, getWidth(),
                    (getHeight()) / 3, paint);
            canvas.drawLine(0, (getHeight()) / 3 * 2, getWidth(),
                    (getHeight()) / 3 * 2, paint);
            //画竖直线
            canvas.drawLine((getWidth()) / 3, 0, (getWidth()) / 3,
                    getHeight(), paint);
            canvas.drawLine((getWidth()) / 3 * 2, 0, (getWidth()) / 3 * 2,
                    getHeight(), paint);
        } else if (gridType == GridType.CROSS) {
            if (getWidth() <= 0 || getHeight() <= 0) {
                return;
            }
            // Shifting right by one halves the size with truncation; a width of 1081 puts the
            // vertical line at 540.
            canvas.drawLine(0, getHeight() >> 1, getWidth(), getHeight() >> 1, paint);
            canvas.drawLine(getWidth() >> 1, 0, getWidth() >> 1, getHeight(), paint);
        } else if (gridType == GridType.CROSSWIRE){
            if (getWidth() <= 0 || getHeight() <= 0) {
                return;
            }
            // One line runs from the top-left to the bottom-right corner, the other from the
            // bottom-left to the top-right.
            canvas.drawLine(0, 0, getWidth(), getHeight(), paint);
            canvas.drawLine(0, getHeight(), getWidth(), 0, paint);
        }
    }

}
