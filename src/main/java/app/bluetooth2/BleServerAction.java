package app.bluetooth2;

import com.calvetec.bean.BleConnectStatus;

import org.greenrobot.eventbus.EventBus;

import app.camera.Logger2;

/**
 * Work run on the BLE manager's main-thread handler. Kind 1: the system Bluetooth process died
 * while sending, so the link is dropped and reported as disconnected.
 */
public final class BleServerAction implements Runnable {
    public final int kind;
    public final BleServerManager manager;
    public final String message;

    public BleServerAction(int kind, BleServerManager manager, String message) {
        this.kind = kind;
        this.manager = manager;
        this.message = message;
    }

    @Override
    public void run() {
        if (kind == 1) {
            Logger2.w("BleServerManager", "bluetooth process died: " + message);
            manager.disconnect();
            EventBus.getDefault().post(BleConnectStatus.BLE_DISCONNECT);
        }
    }
}
