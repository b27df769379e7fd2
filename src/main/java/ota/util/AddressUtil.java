package ota.util;

import android.bluetooth.BluetoothDevice;

/** Bluetooth device text for logs and device comparison by address. */
public final class AddressUtil {

    private AddressUtil() {
    }

    public static String getAddress(BluetoothDevice device) {
        return device == null ? "null" : device.getAddress();
    }

    public static String format(BluetoothDevice device) {
        return getAddress(device);
    }

    public static String toLogString(BluetoothDevice device) {
        return getAddress(device);
    }

    /** Name and address, e.g. "Gimbal(AA:BB:CC:DD:EE:FF)". */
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
        return (name == null ? "" : name) + "(" + device.getAddress() + ")";
    }

    public static boolean isSameDevice(BluetoothDevice a, BluetoothDevice b) {
        if (a == null || b == null) {
            return false;
        }
        String addressA = a.getAddress();
        return addressA != null && addressA.equals(b.getAddress());
    }
}
