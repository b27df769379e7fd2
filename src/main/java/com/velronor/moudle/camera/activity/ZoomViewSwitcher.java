/*
 * A Runnable that hides a circular zoom view and shows a zoom value view. Both variant branches do
 * the same thing, so the variant value does not change the result.
 */
package com.velronor.moudle.camera.activity;

import android.view.View;

import com.velronor.moudle.camera.view.CircleZoomView;
import com.velronor.moudle.camera.view.ZoomValueView;

public final class ZoomViewSwitcher implements Runnable {
    public final int variant;
    public final CircleZoomView circleZoomView;
    public final ZoomValueView zoomValueView;

    public ZoomViewSwitcher(CircleZoomView circleZoomView, ZoomValueView zoomValueView, int i) {
        this.variant = i;
        this.circleZoomView = circleZoomView;
        this.zoomValueView = zoomValueView;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                // INVISIBLE keeps the circle view's layout space, so the views around it do not
                // shift when it hides.
                this.circleZoomView.setVisibility(View.INVISIBLE);
                this.zoomValueView.setVisibility(View.VISIBLE);
                return;
            }
            default:
                this.circleZoomView.setVisibility(View.INVISIBLE);
                this.zoomValueView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
