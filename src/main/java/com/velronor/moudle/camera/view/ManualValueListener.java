/*
 * Bridges scroll-picker and progress callbacks to CameraManualView2: each pick stores a parsed
 * value on the view, then notifies its manualListener when one is set. Kind 0 handles the
 * isoEntries list and any other kind the shutterEntries list; progress changes go to
 * exposureCompensation whatever the kind.
 */
package com.velronor.moudle.camera.view;

import com.velronor.remote.widget.timelapse.bean.CenteredEntity;

import app.settings.ui.ProgressListener;
import listener.CenteredItemScrolledListener;

public final class ManualValueListener implements CenteredItemScrolledListener, ProgressListener {

  public final int kind;
  public final CameraManualView2 view;

  public ManualValueListener(CameraManualView2 cameraManualView2, int i) {
    this.kind = i;
    this.view = cameraManualView2;
  }

  @Override
  public final void onProgressChanged(float progress, int i2) {
    CameraManualView2 cameraManualView2 = this.view;
    // Truncates toward zero, e.g. 2.7 becomes 2 and -0.5 becomes 0.
    int i = (int) progress;
    cameraManualView2.exposureCompensation = i;
    ConfirmDialog confirmDialog = cameraManualView2.manualListener;
    if (confirmDialog != null) {
      confirmDialog.onPositionChanged(i);
    }
  }

  @Override
  public final void onItemScrolled(int i) {
    switch (this.kind) {
      case 0:
        CameraManualView2 cameraManualView2 = this.view;
        // Indices at or past the end of the list are ignored.
        if (i < cameraManualView2.isoEntries.size()) {
          cameraManualView2.isoRecycler.setTargetPosition(i);
          cameraManualView2.sensitivity =
              Integer.parseInt(((CenteredEntity) cameraManualView2.isoEntries.get(i)).getText());
          ConfirmDialog confirmDialog = cameraManualView2.manualListener;
          if (confirmDialog != null) {
            confirmDialog.onItemClick(i);
          }
        }
        return;
      default:
        CameraManualView2 manualView = this.view;
        if (i < manualView.shutterEntries.size()) {
          manualView.shutterRecycler.setTargetPosition(i);
          String text = ((CenteredEntity) manualView.shutterEntries.get(i)).getText();
          // Keeps the part after the slash, so "1/250" gives 250 and "2" stays 2; text that is not
          // an integer makes parseInt throw NumberFormatException.
          String number = text.contains("/") ? text.substring(text.indexOf("/") + 1) : text;
          manualView.exposureTime = Integer.parseInt(number);
          ConfirmDialog confirmDialog2 = manualView.manualListener;
          if (confirmDialog2 != null) {
            confirmDialog2.onProgressChanged(i);
          }
        }
        return;
    }
  }
}
