/*
 * Removes a beauty panel view from the layout once its animation finishes. Mode 0 hides the face
 * view and any other mode hides the filter view, each read from the BeautyPanelController when the
 * end callback fires. The start and repeat callbacks do nothing.
 */
package com.velronor.camera.view;

import android.view.View;
import android.view.animation.Animation;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
  public final int mode;

  public final BeautyPanelController target;

  public VisibilityAnimationListener(BeautyPanelController beautyPanelController, int i0) {
    this.mode = i0;
    this.target = beautyPanelController;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    switch (this.mode) {
    case 0: {
      // GONE, not INVISIBLE, so the hidden panel no longer takes space in the layout.
      this.target.getBeautyFaceView().setVisibility(View.GONE);
      return;
    }

    default:
      this.target.getBeautyFilterView().setVisibility(View.GONE);
      return;
    }
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
    switch (this.mode) {
    case 0:
    	return;
    default:
    	return;
    }
  }

  @Override
  public final void onAnimationStart(Animation animation) {
    switch (this.mode) {
    case 0:
    	return;
    default:
    	return;
    }
  }

  private final void onShowEnd(Animation animation) {}

  private final void onHideStart(Animation animation) {}

  private final void onFadeStart(Animation animation) {}

  private final void onFadeEnd(Animation animation) {}
}
