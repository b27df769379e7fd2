/*
 * Gives a child's center along the current orientation: y plus half the height when VERTICAL,
 * otherwise x plus half the width, e.g. x 100 and width 51 give 125.
 */
package com.velronor.moudle.camera.view;

import android.view.View;

public final class ViewCenterCalculator {
    public SnappingRecyclerView.Orientation orientation;

    public final float getCenter(View child) {
        return (orientation == SnappingRecyclerView.Orientation.VERTICAL ? child.getY() : child.getX()) + (orientation == SnappingRecyclerView.Orientation.VERTICAL ?
                child.getHeight() >> 1 : child.getWidth() >> 1);
    }
}
