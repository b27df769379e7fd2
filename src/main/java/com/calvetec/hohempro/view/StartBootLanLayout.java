package com.calvetec.hohempro.view;

import android.content.Context;
import android.util.AttributeSet;

/** Landscape page of the start guide: the guide steps of PubStartBootLayout, with its own listener. */
public class StartBootLanLayout extends PubStartBootLayout {

    public ViewContract listener;

    public StartBootLanLayout(Context context) {
        super(context);
    }

    public StartBootLanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartBootLanLayoutListener(ViewContract listener) {
        this.listener = listener;
    }
}
