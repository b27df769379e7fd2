/*
 * Adapts a BluetoothHelper's BleManager to the BleConnectManager contract, and most of its work is
 * in sendData. The constructor fixes a GattConfig with mode 0 and automatic connect and reconnect,
 * and turns OtaLog off. sendData reads the connected device, the BleCore and the fixed service and
 * characteristic UUIDs from the owner's deviceInfo. It checks that the core's GATT belongs to that
 * same device, then queues the payload on the core's BleDataSender as MTU-sized chunks. The device
 * accessors only return null, and the connect and disconnect overrides only log.
 */
package app.bluetooth3;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.util.Log;

import androidx.compose.foundation.text.selection.t_2;

import app.ble.client.BleGattClient;
import app.ble.config.GattConfig;
import app.ble.connect.BleConnectManager;
import app.ble.core.BleCore;
import app.ble.core.BleDataSender;

import com.calvetec.hohempro.base.BaseHomeActivity;

import ble.connection.BleManager;

import java.util.UUID;

import ota.util.AddressUtil;
import ota.util.OtaLog;

public final class BleGattConnection extends BleConnectManager {
    public final BluetoothHelper owner;

    public BleGattConnection(BluetoothHelper helper, BaseHomeActivity context) {
        super(context);
        this.owner = helper;
        GattConfig config = new GattConfig();
        config.mode = 0;
        config.autoConnect = true;
        config.autoReconnect = true;
        this.gattConfig = config;
        // OtaLog.enabled is a static field, so this turns OtaLog output off for the whole process,
        // not only for this connection.
        OtaLog.enabled = false;
    }

    @Override
    public BluetoothDevice getBluetoothDevice() {
        // The getClass() call throws NullPointerException when deviceInfo is null; in every other
        // case the method returns null.
        this.owner.deviceInfo.getClass();
        return null;
    }

    @Override
    public BluetoothGatt getBluetoothGatt() {
        this.owner.deviceInfo.getClass();
        return null;
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice device) {
        // Only logs the name and opens no connection; a null device throws NullPointerException
        // from getName().
        Log.i(this.tag, " 连接蓝牙 connectBluetoothDevice " + device.getName());
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice device) {
        Log.i(this.tag, " 断开蓝牙disconnectBluetoothDevice " + device.getName());
    }

    /**
     * Returns true only if packets were queued; the result does not confirm delivery.
     */
    @Override
    public boolean sendData(byte[] message) {
        // The device, core and sender are read fresh on each call, so a payload goes to whatever
        // deviceInfo reports as connected at that moment.
        BluetoothHelper helper = owner;
        BleManager manager = helper.deviceInfo;
        BluetoothDevice device = manager.connectedDevice;
        boolean queued = false;
        if (device != null) {
            BleCore core = manager.bleCore;
            UUID serviceUuid = BleManager.SERVICE_UUID;
            UUID characteristicUuid = BleManager.CHARACTERISTIC_UUID;
            t_2 callback = new t_2(8);
            // Nothing is queued and false is returned when there is no sender, no bound GATT, or a
            // GATT whose device differs from connectedDevice.
            if (core.dataSender == null || core.gatt == null) {
                // Nothing to do
            } else if (!AddressUtil.isSameDevice(device, core.gatt.getDevice())) {
                // Nothing to do
            } else {
                BleDataSender sender = core.dataSender;
                BluetoothGatt gatt = core.gatt;
                BleGattClient config = sender.client;
                // A null or empty message, a missing client or a missing UUID also leaves queued
                // false.
                if (config != null && gatt != null && serviceUuid != null && characteristicUuid != null && message != null && message.length != 0) {
                    // mtu is the chunk size, and a value of zero would make the division below
                    // throw ArithmeticException.
                    int mtu = ((BleCore) config).mtu;
                    // Set before any task is added, so true means the checks passed; an exception
                    // from addSendTask propagates instead of returning a value.
                    queued = true;
                    // Example: a 45-byte message with mtu 20 gives 2 full packets covering bytes
                    // 0–19 and 20–39, then a remainder of 5 sends bytes 40–44. A 40-byte message
                    // sends no remainder packet.
                    int fullPackets = message.length / mtu;
                    OtaLog.debug("SendBleDataThread", androidx.privacysandbox.ads.adservices.java.internal.l_2.A(
                                    "addSendTask : ", mtu, message.length, ", ", ", ")
                            .append(fullPackets).toString());
                    // split the payload into packets of mtu bytes, then send the remainder
                    for (int i = 0; i < fullPackets; i++) {
                        byte[] chunk = new byte[mtu];
                        System.arraycopy(message, i * mtu, chunk, 0, mtu);
                        // Every chunk shares the one callback instance and is added in payload
                        // order.
                        sender.addSendTask(gatt, serviceUuid, characteristicUuid, chunk, callback);
                    }
                    int remainder = message.length % mtu;
                    if (remainder != 0) {
                        byte[] chunk = new byte[remainder];
                        System.arraycopy(message, message.length - remainder, chunk, 0, remainder);
                        sender.addSendTask(gatt, serviceUuid, characteristicUuid, chunk, callback);
                    }
                }
            }
        }
        return queued;
    }
}
