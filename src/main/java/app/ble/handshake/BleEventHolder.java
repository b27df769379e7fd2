/*
 * Stores an owner object and an integer tag; its final connection and status callbacks ignore
 * their arguments and do nothing.
 */
package app.ble.handshake;

import android.bluetooth.BluetoothDevice;

public final class BleEventHolder {
    public final int tag;
    public final Object owner;

    public BleEventHolder(Object owner, int tag) {
        this.tag = tag;
        this.owner = owner;
    }

    public final void onConnected(BluetoothDevice device) {
    }

    public final void onStatusChanged(boolean status) {
    }
}
