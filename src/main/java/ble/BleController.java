package ble;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;

/** The gimbal link as the task runner and the style screens reach it. */
public final class BleController {
    public static final BleServerManager instance = BleScannerHolder.instance;

    private BleController() {
    }

    public static void disconnect() {
        instance.disconnect();
    }
}
