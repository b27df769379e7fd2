/*
 * Uses the same smooth-scroll override as the RadioMenu package's manager, but builds its d0_2
 * scroller with 5. Only the four-argument constructor exists, so it can be created from XML
 * attributes but not from a Context alone.
 */
package com.velronor.moudle.camera.view.bilocation;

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
        RecyclerView.SmoothScroller smoothScroller = new d0_2(recyclerView.getContext(), 5);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);

    }
}
