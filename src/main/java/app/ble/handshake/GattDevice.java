/*
 * Upgrade step that hands the firmware data from listener to a GattClient and passes every BLE
 * response to it. onStart enables notifications on the WRITE_UUID_ALT characteristic of
 * SERVICE_UUID_ALT. If that succeeds and the device is not already connected, it connects the
 * client with 1. onCancel and close both release the client, while onEnd is empty, so ending this
 * step cancels nothing.
 */
package app.ble.handshake;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.SystemClock;

import app.bluetooth2.BleResponse;
import app.dispatch3.TaskDispatcher;
import com.calvetec.bean.BleBaseDevice;

import java.io.Closeable;

public final class GattDevice extends BleCommandHandler implements Closeable {
    public final GattClient gattClient;

    public GattDevice(Context context, BleBaseDevice device) {
        super(device);
        this.gattClient = new GattClient(this, context);
    }

    public static boolean enableNotification(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                             int retryCount, boolean enable) {
        // With enable false, the descriptor is first given ENABLE_NOTIFICATION_VALUE; with true,
        // that step is skipped and writeDescriptor runs directly. Each stage gets at most three
        // attempts, 50 ms apart, and blocks the calling thread: retryCount goes 0 to 1 to 2 on
        // failures, and the failure that makes it 3 returns false. A successful setValue resets
        // the count, so the write gets its own three tries.
        if (!enable) {
            enable = descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!enable) {
                retryCount++;
                if (retryCount >= 3) {
                    return false;
                }
                SystemClock.sleep(50L);
                return enableNotification(gatt, descriptor, retryCount, false);
            } else {
                retryCount = 0;
            }
        }
        if (enable) {
            enable = gatt.writeDescriptor(descriptor);
            if (!enable) {
                retryCount++;
                if (retryCount >= 3) {
                    return false;
                }
                SystemClock.sleep(50L);
                return enableNotification(gatt, descriptor, retryCount, true);
            }
        }
        return enable;
    }

    @Override
    public final void onMessage(BleResponse response) {
        this.gattClient.handleData(device.getBluetoothDevice(), response.data);
    }

    @Override
    public final void onStart() {
        log("ble: start...");
        // listener must be set before onStart, since its data is read without a null check.
        this.gattClient.config.firmware = this.listener.data;
        this.gattClient.timeout = new TaskDispatcher(this, 5);
        BluetoothGatt gatt = this.gattClient.getGatt();
        boolean enableOk = false;
        if (gatt != null) {
            BluetoothGattService service = gatt.getService(BleUuids.SERVICE_UUID_ALT);
            if (service != null) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleUuids.WRITE_UUID_ALT);
                if (characteristic != null && gatt.setCharacteristicNotification(characteristic, true)) {
                    for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                        // enableOk is overwritten for each descriptor, so only the last
                        // descriptor's result decides whether to connect; with no descriptors it
                        // stays false and no connection is made.
                        enableOk = enableNotification(gatt, descriptor, 0, false);
                    }
                }
            }
        }
        if (enableOk && !this.gattClient.isConnected(this.gattClient.getDevice())) {
            this.gattClient.connect(this.gattClient.getDevice(), 1);
        }
    }

    @Override
    public final void onCancel() {
        if (this.gattClient != null) {
            this.gattClient.release();
        }
    }

    @Override
    public final void onEnd() {
    }

    @Override
    public final void close() {
        if (this.gattClient != null) {
            this.gattClient.release();
        }
    }
}
