/*
 * Scales each visible child of a linear RecyclerView by its distance from the centre of the list,
 * so the middle item is drawn at full size. After each scroll along the layout's orientation, the
 * matching scroll method first lets LinearLayoutManager move the views, then walks the attached
 * children. It sets a scale that falls linearly from 1.0 at the centre to 0.9 at half the list's
 * extent or beyond. Children are rescaled only inside these scroll methods, so until the first
 * scroll they keep whatever scale they already had.
 */
package com.calvetec.hohempro;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomLayoutManager extends LinearLayoutManager {
    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public final int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 只处理水平滚动
        Log.d("textLog", " scrollHorizontallyBy .....");

        // A vertical manager reports no horizontal scroll, and the scaling is skipped.
        if (getOrientation() == HORIZONTAL) {
            Log.d("textLog", " scrollHorizontallyBy .....");

            // 滚动
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);

            // 计算缩放因子
            float midpoint = getWidth() / 2.f;
            // The scale is interpolated between near (distance 0, scale 1.0) and far (half the
            // width, scale 0.9).
            float nearDistance = 0.f;
            float farDistance = midpoint * 1.f;
            float nearScale = 1.0f;
            float farScale = 0.9f;

            // Runs after super has moved the views, so the centres used here are the new
            // positions; only attached children are visited.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Decorated edges include item decorations, so the centre used is that of the
                // decorated bounds.
                float childMidpoint = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.f;
                float distance = Math.min(farDistance, Math.abs(midpoint - childMidpoint));
                // Linear interpolation between nearScale and farScale. For a width of 1000, midpoint is 500; a
                // child centred at 750 has distance = 250, so scale = 1 - 0.1 * 250/500 = 0.95. Because distance
                // is capped at farDistance, scale never drops below 0.9.
                float scale = nearScale + (farScale - nearScale) * (distance - nearDistance) / (farDistance - nearDistance);

                // Scaling changes only how the view is drawn, not its layout bounds, so spacing
                // between items is unchanged.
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
            float nearDistance = 0.f;
            float farDistance = midpoint * 1.f;
            float nearScale = 1.0f;
            float farScale = 0.9f;

            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMidpoint = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2.f;
                float distance = Math.min(farDistance, Math.abs(midpoint - childMidpoint));
                // Same interpolation on the vertical axis: with a height of 800 the midpoint is
                // 400, and a child centred at 0 has distance 400, giving scale 1 - 0.1 * 400/400 =
                // 0.9.
                float scale = nearScale + (farScale - nearScale) * (distance - nearDistance) / (farDistance - nearDistance);

                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            return 0;
        }
    }
}
