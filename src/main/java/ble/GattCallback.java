package ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import java.util.UUID;

import app.ble.handshake.BleUuids;
import app.bluetooth2.BleScannerHolder;
import com.calvetec.service.BleSocketService;

/**
 * GATT events of the socket service's link: finds the gimbal's notify (tx) and write (rx)
 * characteristics, turns notifications on and hands received frames to the BLE manager.
 */
public final class GattCallback extends BluetoothGattCallback {
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BleSocketService service;

    public GattCallback(BleSocketService service) {
        this.service = service;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            service.connected = true;
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            service.connected = false;
            service.writing = false;
            service.txCharacteristic = null;
            service.rxCharacteristic = null;
        }
        ConnectStateListener listener = service.connectListener;
        if (listener != null) {
            listener.onConnectStateChanged(service.connected);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            return;
        }
        BluetoothGattService gattService = gatt.getService(BleUuids.SERVICE_UUID);
        if (gattService == null) {
            return;
        }
        // The names follow the gimbal's side: it notifies on WRITE_UUID and takes writes on NOTIFY_UUID.
        service.txCharacteristic = gattService.getCharacteristic(BleUuids.WRITE_UUID);
        service.rxCharacteristic = gattService.getCharacteristic(BleUuids.NOTIFY_UUID);
        BluetoothGattCharacteristic tx = service.txCharacteristic;
        if (tx != null && gatt.setCharacteristicNotification(tx, true)) {
            BluetoothGattDescriptor descriptor = tx.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(descriptor);
            }
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        if (value != null) {
            BleScannerHolder.instance.forwardData(value);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        service.writing = false;
        BleSocketService.dequeueWrite(service);
    }
}
