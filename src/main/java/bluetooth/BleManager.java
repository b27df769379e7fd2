package bluetooth;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;

/** The gimbal link as the countdown timers reach it. */
public final class BleManager {
    public static final BleServerManager scannerHolder = BleScannerHolder.instance;

    private BleManager() {
    }
}
