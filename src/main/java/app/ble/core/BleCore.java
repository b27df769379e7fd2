package app.ble.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import java.util.ArrayList;
import java.util.List;

import app.ble.callback.OtaCallback;
import app.ble.client.BleGattClient;
import com.calvetec.ble.jieli.upgrade.ota.model.BleScanInfo;
import ota.util.OtaLog;

/**
 * The shared BLE core of the firmware-upgrade link: its GATT, payload size, sender, and the
 * callbacks that hear about scan results.
 */
public class BleCore implements BleGattClient {
    public static volatile BleCore instance;

    public BluetoothGatt gatt;
    public BleDataSender dataSender = new BleDataSender(this);
    /** Payload bytes per packet. */
    public int mtu = 20;
    public boolean scanning;
    private final List<OtaCallback> callbacks = new ArrayList<>();

    public void addCallback(OtaCallback callback) {
        synchronized (callbacks) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
            }
        }
    }

    public void removeCallback(OtaCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    private List<OtaCallback> snapshot() {
        synchronized (callbacks) {
            return new ArrayList<>(callbacks);
        }
    }

    /** One scan result: handed to the callbacks with its advertisement data. */
    public void handleScanResult(BluetoothDevice device, int rssi, byte[] scanRecord, boolean connectable) {
        BleScanInfo info = new BleScanInfo();
        info.rawData = scanRecord;
        info.rssi = rssi;
        info.isEnableConnect = connectable;
        for (OtaCallback callback : snapshot()) {
            callback.onScanResult(device, info);
        }
    }

    public void handleScanFailure() {
        OtaLog.warn("BleCore", "scan failed");
        scanning = false;
        for (OtaCallback callback : snapshot()) {
            callback.onScanStateChanged(false);
        }
    }
}
