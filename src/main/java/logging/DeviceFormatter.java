package logging;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

/** Short text of a Bluetooth device for log lines. */
public final class DeviceFormatter {
    private DeviceFormatter() {
    }

    @SuppressLint("MissingPermission")
    public static String describe(BluetoothDevice device) {
        if (device == null) {
            return "null";
        }
        String name;
        try {
            name = device.getName();
        } catch (SecurityException e) {
            name = null;
        }
        return "BluetoothDevice[name=" + name + ", address=" + device.getAddress() + "]";
    }
}
