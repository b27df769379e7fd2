/*
 * Linear layout manager that scrolls a chosen item to the horizontal centre of the screen.
 * scrollToPosition turns the screen width and a fixed item width into a start offset, and
 * smoothScrollToPosition hands the target position to a scroller built from the RecyclerView's
 * context.
 */
package com.calvetec.hohempro.activity.videoeditor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.d0_2;

public class CenterLayoutManager extends LinearLayoutManager {

    public Context context;

    public int itemWidth;



    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // A fixed 108-pixel item width, set only by this constructor, is used to centre an item.
        itemWidth = 54 * 2;
        this.context = context;

    }
    @Override
    public final void scrollToPosition(int position) {
        // Half the screen minus half an item. For example, a 1080-pixel-wide screen gives 540 - 54
        // = 486, so the item's centre lands at 540.
        int offset = (context.getResources().getDisplayMetrics().widthPixels / 2) - (itemWidth / 2);
        super.scrollToPositionWithOffset(position, offset);
    }


    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new d0_2(recyclerView.getContext(), 2);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public CenterLayoutManager(int orientation, boolean reverseLayout) {
        super(null, orientation, reverseLayout);
    }
}
