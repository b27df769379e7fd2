/*
 * Linear layout manager whose smooth scrolling runs through a d0_2 scroller, built from the
 * RecyclerView's context and 4, instead of the default scroller. All layout behaviour is inherited
 * unchanged.
 */
package com.velronor.moudle.camera.view.RadioMenu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.d0_2;

public class CenterLinearLayoutManager extends LinearLayoutManager {

    public CenterLinearLayoutManager(Context context, AttributeSet attrs,
                                     int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new d0_2(recyclerView.getContext(), 4);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public CenterLinearLayoutManager(Context context) {
        super(context);
    }
}
