/*
 * Routes one seek bar of the beauty-face panel to the view. Each progress change is stored on the
 * BeautyFaceView, then passed with a slider type code to the view's listener if one is set. The
 * mode given at construction picks the setting the bar drives, and the touch start and stop
 * callbacks do nothing.
 */
package com.velronor.camera.view;

import android.widget.SeekBar;

public final class BeautyFaceSeekListener implements SeekBar.OnSeekBarChangeListener {
  public final int mode;

  public final BeautyFaceView view;

  public BeautyFaceSeekListener(BeautyFaceView view, int i0) {
    this.mode = i0;
    this.view = view;
  }

  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Mode 0 is the slim slider, reported as type 2; any other mode is the resize-eyes slider,
    // reported as type 3. fromUser is not checked, so values set from code are forwarded too.
    switch (this.mode) {
    case 0: {
      BeautyFaceView view = this.view;

      view.setSlimProgress(progress);

      ProgressListener listener = view.getBeautyFaceListener();
      if (listener != null) {
        listener.onSliderValueChanged(2, progress);
      }
      return;
    }

    default:
      BeautyFaceView view1 = this.view;

      view1.setResizeEyesProgress(progress);

      ProgressListener listener1 = view1.getBeautyFaceListener();
      if (listener1 != null) {
        listener1.onSliderValueChanged(3, progress);
      }
      return;
    }
  }

  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
    switch (this.mode) {
    case 0: {
      return;
    }

    default:
      return;
    }
  }

  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
    switch (this.mode) {
    case 0: {
      return;
    }

    default:
      return;
    }
  }

  private final void onDragBegin(SeekBar seekBar) {}

  private final void onDragMove(SeekBar seekBar) {}

  private final void onDragEnd(SeekBar seekBar) {}

  private final void onTouchUp(SeekBar seekBar) {}
}
