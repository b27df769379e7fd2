/*
 * Runnable whose mode picks one deferred action: 0 sends a gimbal mode frame over BLE, 1 posts a
 * BroadcastBackPressedEvent on the default EventBus, 2 and 3 call static methods of a_2, and any
 * other mode does nothing.
 */
package com.velronor.moudle.camera.view;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.GimbalState;
import app.protocol.ProtocolFrame;
import app.videolist.BroadcastBackPressedEvent;
import com.calvetec.hohempro.activity.HomeActivity;

public final class PtzDeferredTask implements Runnable {

  public final int mode;

  public PtzDeferredTask(int i) {
    this.mode = i;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0:
        BleServerManager bleServerManager = BleScannerHolder.instance;
        GimbalState gimbalState = bleServerManager.protocolState;
        // Payload byte is 3 when the gimbal state uses long intervals, otherwise 1; PtzSettingTask
        // posts this mode 50 ms after its own command.
        int modeValue = gimbalState.usesLongIntervals() ? 3 : 1;
        bleServerManager.sendMessage(
            ProtocolFrame.buildFrame(gimbalState.deviceId, (byte) -46, new byte[] {
              (byte) modeValue
            }));
        break;
      case 1:
        int i = HomeActivity.defaultTabIndex;
        org.greenrobot.eventbus.EventBus.getDefault().post(new BroadcastBackPressedEvent());
        break;
      case 2:
        com.meizu.cloud.pushsdk.f.a_2.I();
        break;
      case 3:
        com.meizu.cloud.pushsdk.f.a_2.l();
        break;
      default:
        break;
    }
  }
}
