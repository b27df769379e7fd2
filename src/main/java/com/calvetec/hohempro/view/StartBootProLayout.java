package com.calvetec.hohempro.view;

import android.content.Context;
import android.util.AttributeSet;

/** Portrait page of the start guide: the guide steps of PubStartBootLayout, with its own listener. */
public class StartBootProLayout extends PubStartBootLayout {

    public Object listener;

    public StartBootProLayout(Context context) {
        super(context);
    }

    public StartBootProLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(Object listener) {
        this.listener = listener;
    }
}
