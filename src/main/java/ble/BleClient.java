package ble;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;

/** The gimbal link under the names the device reader and activities use. */
public final class BleClient {
    public static final BleServerManager manager = BleScannerHolder.instance;
    public static final BleServerManager connection = BleScannerHolder.instance;
    public static final BleServerManager instance = BleScannerHolder.instance;

    private BleClient() {
    }
}
