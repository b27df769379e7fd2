/*
 * Runnable that hides (mode 0) or shows (other modes) the select-image panel and then plays the
 * caller's translate animation on it.
 */
package com.calvetec.hohempro.activity;

import android.view.View;
import android.view.animation.TranslateAnimation;

public final class VisibilityAnimationRunnable implements Runnable {
    public final int mode;
    public final SelectImageActivity activity;
    public final TranslateAnimation animation;

    public VisibilityAnimationRunnable(SelectImageActivity selectImageActivity, TranslateAnimation translateAnimation, int i) {
        this.mode = i;
        this.activity = selectImageActivity;
        this.animation = translateAnimation;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Visibility is set before the animation starts, so the panel keeps its final
                // state once the animation ends, because a TranslateAnimation does not change
                // visibility.
                this.activity.rlSelectImage.setVisibility(View.GONE);
                this.activity.rlSelectImage.startAnimation(this.animation);
                return;
            default:
                this.activity.rlSelectImage.setVisibility(View.VISIBLE);
                this.activity.rlSelectImage.startAnimation(this.animation);
                return;
        }
    }
}
