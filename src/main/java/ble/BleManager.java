package ble;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;

/** The gimbal link as the time-lapse and remote views reach it. */
public final class BleManager {
    public static final BleServerManager instance = BleScannerHolder.instance;
    public static final BleServerManager connection = BleScannerHolder.instance;

    private BleManager() {
    }
}
