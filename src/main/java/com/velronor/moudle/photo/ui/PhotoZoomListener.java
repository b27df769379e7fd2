/*
 * Turns a pinch gesture into a change of PhotoActivity's view type.
 */
package com.velronor.moudle.photo.ui;

public final class PhotoZoomListener {
    public final PhotoActivity activity;

    public PhotoZoomListener(PhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * For the first ViewType constant, any pinch switches to MONTH. For the second, a factor above
     * 1 switches to DAY, below 1 switches to YEAR, and exactly 1.0 does nothing. Any other type
     * ignores pinches.
     */
    public final void onPinch(float scalingFactor) {
        PhotoActivity activity = this.activity;
        int ordinal = activity.viewState.viewType.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                return;
            }
            if (scalingFactor > 1.0f) {
                activity.switchViewType(PhotoActivity.ViewType.DAY, 0);
                return;
            } else if (scalingFactor < 1.0f) {
                activity.switchViewType(PhotoActivity.ViewType.YEAR, 0);
                return;
            } else {
                return;
            }
        }
        activity.switchViewType(PhotoActivity.ViewType.MONTH, 0);
    }
}
