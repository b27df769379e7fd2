package com.calvetec.hohempro;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scales each child by its distance from the list centre. A child at the centre gets 1.0, and one
 * half the list's width (or height) away or more gets 0.9. Scale is only updated after a scroll,
 * not on the first layout.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {
    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 只处理水平滚动
        Log.d("textLog", " scrollHorizontallyBy .....");

        // In the other orientation nothing scrolls and 0 is reported as consumed.
        if (getOrientation() == HORIZONTAL) {
            Log.d("textLog", " scrollHorizontallyBy .....");

            // 滚动
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);

            // 计算缩放因子
            float midpoint = getWidth() / 2.f;
            float d0 = 0.f;
            float d1 = midpoint * 1.f;
            float s0 = 1.0f;
            float s1 = 0.9f;

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMidpoint = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.f;
                float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
                // Linear interpolation between s0 and s1. For a width of 1000, midpoint is 500; a
                // child centred at 750 has d = 250, so scale = 1 - 0.1 * 250/500 = 0.95. Because d
                // is capped at d1, scale never drops below 0.9.
                float scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0);

                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            return 0;
        }
    }

    @Override
    public final int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 只处理垂直滚动
        if (getOrientation() == VERTICAL) {

            // 滚动
            int scrolled = super.scrollVerticallyBy(dy, recycler, state);

            // 计算缩放因子
            float midpoint = getHeight() / 2.f;
            // Same curve as the horizontal case, measured on the vertical axis.
            float d0 = 0.f;
            float d1 = midpoint * 1.f;
            float s0 = 1.0f;
            float s1 = 0.9f;

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMidpoint = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2.f;
                float d = Math.min(d1, Math.abs(midpoint - childMidpoint));
                float scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0);

                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            return 0;
        }
    }
}
