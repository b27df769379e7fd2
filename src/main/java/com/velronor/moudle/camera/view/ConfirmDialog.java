/*
 * Listener that ManualValueListener notifies of values picked in CameraManualView2, passing an int
 * or boolean per event.
 */
package com.velronor.moudle.camera.view;

public interface ConfirmDialog {

  void onProgressChanged(int value);

  void onEnabledChanged(boolean enabled);

  void onItemClick(int itemClick);

  void onPositionChanged(int position);
}
