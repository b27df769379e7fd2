package ota.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Bluetooth device queries of the upgrade reconnect. */
public final class BleDeviceUtil {

    private BleDeviceUtil() {
    }

    /** Bonded devices the system reports connected, or null without an adapter. */
    @SuppressLint("MissingPermission")
    public static List<BluetoothDevice> getConnectedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        List<BluetoothDevice> list = new ArrayList<>();
        try {
            Set<BluetoothDevice> bonded = adapter.getBondedDevices();
            if (bonded == null) {
                return list;
            }
            Method isConnected = BluetoothDevice.class.getDeclaredMethod("isConnected");
            isConnected.setAccessible(true);
            for (BluetoothDevice device : bonded) {
                if ((boolean) isConnected.invoke(device)) {
                    list.add(device);
                }
            }
        } catch (Exception e) {
            OtaLog.warn("BleDeviceUtil", "getConnectedDevices: " + e);
        }
        return list;
    }

    public static String printDeviceInfo(BluetoothDevice device) {
        return AddressUtil.describe(device);
    }
}
