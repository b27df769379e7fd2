/*
 * Receives OTA and BLE events and forwards them into the owning BleManager's BluetoothHelper
 * connection. A connection change records the device before the connection handles it. Value
 * changes are forwarded only for SERVICE_UUID. The RSSI callback updates the connection's MTU and
 * posts a PlayerPostTask on postHandler. If a connected event (message 4661) is waiting on
 * eventHandler, it is taken off the queue and handled at once. Scan and service-discovery
 * callbacks have no effect.
 */
package ble.connection;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.util.Log;

import app.ble.callback.OtaCallback;
import app.ble.connect.PlayerPostTask;
import app.bluetooth3.BleGattConnection;
import app.bluetooth3.BluetoothHelper;

import com.calvetec.ble.jieli.upgrade.ota.model.BleScanInfo;

import java.util.Objects;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import ota.util.AddressUtil;
import ota.util.OtaLog;

/**
 * BLE GATT 回调
 *
 * 处理 BLE 连接状态变化，并转发给 BleGattConnection
 */
public final class BleGattCallback extends OtaCallback {
    public final BleManager owner;

    public BleGattCallback(BleManager owner) {
        this.owner = owner;
    }

    @Override
    public void onConnectionStateChanged(BluetoothDevice device, int state) {
        // connectedDevice is set only on STATE_CONNECTED and is not cleared here on disconnect, so
        // it keeps the last connected device.
        if (state == BluetoothGatt.STATE_CONNECTED) {
            owner.connectedDevice = device;
        }
        owner.bluetoothHelper.connection.handleConnectionState(device, state);

        Log.i("I", " 校验完成..."+state);
    }
    @Override
    public void onValueChanged(BluetoothDevice device, UUID serviceUuid, UUID characteristicUuid, byte[] message) {
        // serviceUuid must be non-null, since equals is called on it.
        if (serviceUuid.equals(BleManager.SERVICE_UUID)) {
            owner.bluetoothHelper.connection.handleValueChanged(device, message);
        } else if (serviceUuid.equals(BleManager.UART_SERVICE_UUID)) {
        }
    }
    @Override
    public void onScanStateChanged(boolean z) {
    }
    @Override
    public void onServicesDiscovered(BluetoothDevice bluetoothDevice, int i, List list) {
    }
    @Override
    public void onScanResult(BluetoothDevice bluetoothDevice, BleScanInfo bleScanInfo) {
        Objects.toString(bluetoothDevice);
        Objects.toString(bleScanInfo);
    }
    @Override
    public void onRssiRead(BluetoothDevice device, int rssi, int status) {

        BluetoothHelper upgradeManager = owner.bluetoothHelper;
        BluetoothGatt gatt = owner.bleCore.gatt;

        BleGattConnection connection = upgradeManager.connection;
        // Without a gatt there is no device to report, so nothing is updated or posted.
        if (gatt == null) {
            return;
        }

        // 成功时更新 MTU
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Subtracts the 3-byte ATT header, so a reported 247 becomes 244. On failure the
            // previous mtu is kept and still posted and logged.
            connection.mtu = rssi - 3;
        }
        OtaLog.error(connection.tag, "--onMtuChanged-- mBleMtu : " + connection.mtu);
        BluetoothDevice device2 = gatt.getDevice();
        int mtu = connection.mtu;
        PlayerPostTask playerPostTask = new PlayerPostTask(connection, device2, mtu, status);
        Handler handler = connection.postHandler;
        handler.post(playerPostTask);
        String msg = String.format(Locale.getDefault(), "-onBleDataBlockChanged- device : %s, block : %d, status : %d", AddressUtil.getAddress(device2), Integer.valueOf(mtu), Integer.valueOf(status));
        String tag = connection.tag;
        OtaLog.info(tag, msg);
        Handler handler2 = connection.eventHandler;
        boolean connectedQueued = false;
        // Removing the pending message stops eventHandler from running handleBleConnected a second
        // time. Calling it here means it runs after the PlayerPostTask has been queued.
        if (handler2.hasMessages(4661)) {
            handler2.removeMessages(4661);
            connectedQueued = true;
        }
        if (connectedQueued) {
            OtaLog.info(tag, "-onBleDataBlockChanged- handlerBleConnectedEvent");
            connection.handleBleConnected(device2);
        }
    }
}
