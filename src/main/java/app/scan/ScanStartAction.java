package app.scan;

import app.bluetooth2.BleServerManager;

/** Posted to start a BLE scan on its controller. */
public final class ScanStartAction {
    public final BleServerManager controller;

    public ScanStartAction(BleServerManager controller) {
        this.controller = controller;
    }
}
