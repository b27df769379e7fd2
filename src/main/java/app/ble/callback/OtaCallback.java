/*
 * Receives Bluetooth LE events as overridable hooks covering GATT connection, service discovery,
 * RSSI, characteristic notifications, reads and writes, and scanning. The notify-toggle, read and
 * write hooks have empty default bodies, so a subclass overrides only the ones it needs. The six
 * abstract methods must all be implemented.
 */
package app.ble.callback;

import android.bluetooth.BluetoothDevice;

import com.calvetec.ble.jieli.upgrade.ota.model.BleScanInfo;

import java.util.List;
import java.util.UUID;

/**
 * 蓝牙连接与扫描回调
 */
public abstract class OtaCallback {
    public void onNotifyChanged(boolean result) {
    }

    public void onCharacteristicRead(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, int status) {
    }

    public void onCharacteristicWrite(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] data, int status) {
    }
    /**
     * The services list is raw-typed, so its element type is set only by whoever invokes this
     * hook.
     */
    public abstract void onServicesDiscovered(BluetoothDevice device, int status, List services);

    public abstract void onConnectionStateChanged(BluetoothDevice device, int newState);

    public abstract void onRssiRead(BluetoothDevice device, int rssi, int status);

    public abstract void onValueChanged(BluetoothDevice device, UUID serviceUUID, UUID characteristicUUID, byte[] data);

    ///////////////////////////////////////////////////////////////////////////
    // 蓝牙扫描回调
    ///////////////////////////////////////////////////////////////////////////

    public abstract void onScanStateChanged(boolean isScanning);

    public abstract void onScanResult(BluetoothDevice device, BleScanInfo info);
}
