/*
 * Runnable for PtzSettingView: mode 0 refreshes the view's adapter, and any other mode sends the
 * command built from the current command key and byte 87 over BLE.
 */
package com.velronor.moudle.camera.view;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.util.AppHelper;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

public final class PtzSettingTask implements Runnable {

  public final int mode;

  public final PtzSettingView view;

  public PtzSettingTask(PtzSettingView view, int mode) {
    this.mode = mode;
    this.view = view;
  }

  @Override
  public final void run() {
    PtzSettingView view = this.view;
    switch (this.mode) {
      case 0:
        view.adapter.notifyDataSetChanged();
        break;
      default:
        byte[] command = AppHelper.buildHeaderCommand(AppHelper.getCommandKey(), (byte) 87);
        BleServerManager bleServerManager = BleScannerHolder.instance;
        bleServerManager.sendMessage(command);
        UiAudioHelper.getInstance();
        // Only in smart-track state is the gimbal mode frame of PtzDeferredTask mode 0 queued 50
        // ms later on the view's message queue.
        if (bleServerManager.protocolState.isSmartTrack()) {
          view.postDelayed(new PtzDeferredTask(0), 50);
        }
        break;
    }
  }
}
