package gimbal;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;

/** The gimbal link as the camera screen reaches it. */
public final class GimbalHolder {
    public static final BleServerManager current = BleScannerHolder.instance;
    public static final BleServerManager connection = BleScannerHolder.instance;
    public static final BleServerManager gimbal = BleScannerHolder.instance;

    private GimbalHolder() {
    }
}
