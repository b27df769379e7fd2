package app.scan;

import app.bluetooth2.BleServerManager;

/** Posted to stop the BLE scan of its controller. */
public final class ScanStopAction {
    public final BleServerManager controller;

    public ScanStopAction(BleServerManager controller) {
        this.controller = controller;
    }
}
