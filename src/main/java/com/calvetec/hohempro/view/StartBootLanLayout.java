package com.calvetec.hohempro.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

/** Landscape page of the start guide: the guide steps of PubStartBootLayout, with its own listener. */
public class StartBootLanLayout extends PubStartBootLayout {

    public ViewContract listener;

    public StartBootLanLayout(Context context) {
        super(context);
        showFirstStep();
    }

    public StartBootLanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        showFirstStep();
    }

    public void setStartBootLanLayoutListener(ViewContract listener) {
        this.listener = listener;
    }

    /** Shows step 0's title and content, and makes the close icons close the guide through the listener. */
    private void showFirstStep() {
        titleText.setText(mStartBootInfos.get(mIndex).getTitle());
        contentText.setText(mStartBootInfos.get(mIndex).getContent());
        proClosedIcon.setOnClickListener(v -> close());
        landscapeClosedIcon.setOnClickListener(v -> close());
    }

    /** The listener's activity (a StartBootActivity) ends the guide; this page's video is released. */
    private void close() {
        if (listener != null) {
            if (videoPlayer != null) {
                videoPlayer.release();
            }
            ((Activity) ((app.callbacks2.ViewCallbackAdapter) listener).target).finish();
        }
    }
}
