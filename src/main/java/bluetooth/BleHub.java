package bluetooth;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;

/** The gimbal link as the Bluetooth broadcast receiver reaches it. */
public final class BleHub {
    public static final BleServerManager scannerHolder = BleScannerHolder.instance;

    private BleHub() {
    }
}
