package com.velronor.moudle.photo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.d0_2;

public class CenterLayoutManager extends LinearLayoutManager {
    public Context context;
    public int itemWidth;

    public CenterLayoutManager(int orientation, boolean reverseLayout) {
        // LinearLayoutManager does not use the context of this constructor.
        super(null, orientation, reverseLayout);
    }

    /**
     * This four-argument constructor is the one used when the view is inflated from XML, and it is
     * the only one that sets context and itemWidth.
     */
    public CenterLayoutManager(final Context context, final AttributeSet attributeSet, final int defStyleAttr, final int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        itemWidth = 108;
        this.context = context;
    }

    /**
     * The offset is measured from the start edge, so the item's start lands at half the screen
     * width minus half of itemWidth. With a 1080 px wide screen and itemWidth 108, the
     * offset is 540 - 54 = 486 px.
     */
    @Override
    public final void scrollToPosition(final int position) {

        //将传入的位置置于选中的中间位置
        final int offset = context.getResources().getDisplayMetrics().widthPixels / 2 - itemWidth / 2;
        super.scrollToPositionWithOffset(position, offset);
    }

    /**
     * The state argument is not used; the scroller only needs the target position.
     */
    @Override
    public final void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position) {

        //将传入的位置置于选中的中间位置
        final d0_2 smoothScroller = new d0_2(recyclerView.getContext(), 3);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
