/*
 * Forwards pinch scale factors. Mode 0 passes every factor to a GridController's zoomListener,
 * while other modes pass only factors above 1, that is fingers spreading apart, to a
 * MonthGalleryView's host.
 */
package photo.gallery;

import page.BasePage;
import android.view.ScaleGestureDetector;


public final class ZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final int mode;
    public final BasePage owner;

    public ZoomListener(BasePage owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        switch (mode) {
            case 0 -> ((GridController) owner).zoomListener.onPinch(detector.getScaleFactor());
            default -> {
                if (detector.getScaleFactor() > 1) {
                    ((MonthGalleryView) owner).host.onPinch(detector.getScaleFactor());
                }
            }
        }
        // Returning true marks each event handled, so the detector measures the next factor from
        // this event rather than accumulating it from earlier ones.
        return true;
    }
}
