package app.ble.connect;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import ota.util.AddressUtil;
import ota.util.OtaLog;

/**
 * Work posted to a link's handler: kind 6 retires a finished upgrade run; the MTU form reports a
 * negotiated data block size, after which the link counts as up.
 */
public final class PlayerPostTask implements Runnable {
    public static final int KIND_RUN_FINISHED = 6;
    public static final int KIND_MTU = 1;

    public final BleConnectManager manager;
    public final int kind;
    public final BluetoothDevice device;
    public final int mtu;
    public final int status;

    public PlayerPostTask(BleConnectManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
        this.device = null;
        this.mtu = 0;
        this.status = 0;
    }

    public PlayerPostTask(BleConnectManager manager, BluetoothDevice device, int mtu, int status) {
        this.manager = manager;
        this.kind = KIND_MTU;
        this.device = device;
        this.mtu = mtu;
        this.status = status;
    }

    @Override
    public void run() {
        if (kind == KIND_RUN_FINISHED) {
            if (BleConnectManager.current == manager) {
                BleConnectManager.current = null;
            }
            return;
        }
        OtaLog.info(manager.tag, "data block of " + AddressUtil.getAddress(device) + " = " + mtu + ", status " + status);
        if (status == BluetoothGatt.GATT_SUCCESS && device != null && !manager.isConnected(device)) {
            manager.onLinkUp(device);
        }
    }
}
