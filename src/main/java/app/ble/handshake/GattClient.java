/*
 * Connection manager that sends its writes through the owning GattDevice's BLE device queue and
 * reads the GATT and the Bluetooth device from that same device. Its constructor sets the config
 * to mode 0, enabled and unverified, and installs a BleEventHolder callback tagged 0.
 */
package app.ble.handshake;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import app.ble.connect.BleConnectManager;
import app.dispatch3.TaskDispatcher;
import app.protocol.ByteUtils;
import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BleMessage;

import gatt.GattConfig;

import java.util.Objects;

import ota.util.OtaLog;

public final class GattClient extends BleConnectManager {
    public final GattDevice owner;
    public TaskDispatcher timeout;

    public GattClient(GattDevice owner, Context context) {
        super(context);
        this.owner = owner;

        GattConfig config = new GattConfig();
        config.mode = 0;
        config.enabled = true;
        config.verify = false;

        OtaLog.enabled = false;
        boolean e = OtaLog.enabled;
        this.config = config;
        setCallback(new BleEventHolder(this, 0));
    }

    @Override
    public boolean sendData(byte[] data) {
        // Returns false only when the owner has no device. Otherwise the data is queued, split by
        // MTU, as a CONFIGURATION message for NOTIFY_UUID_ALT, and true is returned at once.
        ByteUtils.toHexString(data, true);
        BleBaseDevice device = this.owner.device;
        if (device != null) {
            device.addMessages(
                    data,
                    device.getMtuSize(),
                    BleMessage.Type.CONFIGURATION,
                    BleUuids.NOTIFY_UUID_ALT);

            return true;
        }
        return false;
    }

    @Override
    public BluetoothGatt getGatt() {
        // Unlike sendData, this method and getDevice dereference owner.device without a null
        // check, so they need a device attached.
        return this.owner.device.getGatt();
    }

    @Override
    public BluetoothDevice getDevice() {
        return owner.device.getBluetoothDevice();
    }

    @Override
    public void onConnected(BluetoothDevice device) {
        Objects.toString(device);
    }

    @Override
    public void onDisconnected(BluetoothDevice device) {
        Objects.toString(device);
    }
}
