package app.ble.core;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.util.UUID;

import app.ble.client.BleGattClient;
import ota.util.OtaLog;

/**
 * Writes packets to a GATT characteristic one after the other on its own thread, so a burst of
 * packets of an upgrade does not overrun the link.
 */
public class BleDataSender {
    private static final long WRITE_GAP_MS = 10L;

    public final BleGattClient client;
    private final Handler handler;

    public BleDataSender(BleGattClient client) {
        this.client = client;
        HandlerThread thread = new HandlerThread("SendBleDataThread");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /** Queues one packet; callback (may be null) is kept with it for the caller's bookkeeping. */
    public void addSendTask(BluetoothGatt gatt, UUID serviceUuid, UUID characteristicUuid, byte[] data, Object callback) {
        handler.post(() -> write(gatt, serviceUuid, characteristicUuid, data));
    }

    @SuppressLint("MissingPermission")
    private void write(BluetoothGatt gatt, UUID serviceUuid, UUID characteristicUuid, byte[] data) {
        BluetoothGattService service = gatt.getService(serviceUuid);
        if (service == null) {
            OtaLog.warn("SendBleDataThread", "write: no service " + serviceUuid);
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
        if (characteristic == null) {
            OtaLog.warn("SendBleDataThread", "write: no characteristic " + characteristicUuid);
            return;
        }
        characteristic.setValue(data);
        boolean ok = gatt.writeCharacteristic(characteristic);
        // A write still pending makes this one fail; it is tried again for up to 100 gaps (1 s).
        for (int attempt = 0; !ok && attempt < 100; attempt++) {
            SystemClock.sleep(WRITE_GAP_MS);
            ok = gatt.writeCharacteristic(characteristic);
        }
        if (!ok) {
            OtaLog.warn("SendBleDataThread", "write: failed, " + data.length + " bytes");
        }
        SystemClock.sleep(WRITE_GAP_MS);
    }
}
