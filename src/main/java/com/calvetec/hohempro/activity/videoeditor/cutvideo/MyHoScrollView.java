package com.calvetec.hohempro.activity.videoeditor.cutvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** Horizontal scroller holding the frame strip of the video cut screen. */
public class MyHoScrollView extends HorizontalScrollView {
    public MyHoScrollView(Context context) {
        super(context);
    }

    public MyHoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHoScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
