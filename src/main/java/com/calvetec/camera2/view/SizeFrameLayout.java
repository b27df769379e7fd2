/*
 * A frame layout that keeps its measured width and derives the height from the chosen Scale, 3:4
 * or 9:16 portrait.
 */
package com.calvetec.camera2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SizeFrameLayout extends FrameLayout {

    private ReferenceLine referenceLine = ReferenceLine.NONE;
    public Scale scale = Scale.S169;

    public SizeFrameLayout(Context context) {
        super(context);
    }

    public SizeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = 0;
        // Width 1080 gives 1080/0.75=1440 for S43, and 1080/0.5625=1920 for every other scale.
        if (scale == Scale.S43) {
            height = (int) (width / (0.75f));
        } else {
            height = (int) (width / (0.5625f));
        }
        setMeasuredDimension(width, height);
    }

    /**
     * requestLayout makes onMeasure run again with the new ratio.
     */
    public void setScale(Scale scale) {
        this.scale = scale;
        requestLayout();
    }

    public enum Scale {
        S43,
        S169,
    }


    public enum ReferenceLine {
        NONE,
        GRID9,
    }
}
