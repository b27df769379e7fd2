/*
 * Builds a BleGattConnection bound to itself and to a given BleManager. It installs a
 * BleEventHolder over that manager as the connection's callback.
 */
package app.bluetooth3;

import app.ble.uuid.BleUuids;
import app.callbacks2.ViewCallbackAdapter;
import app.ble.handshake.BleEventHolder;
import ble.connection.BleManager;

import com.calvetec.hohempro.base.BaseHomeActivity;

import java.util.UUID;

public final class BluetoothHelper {

    public static final int DEFAULT_FLAGS;

    public final BleGattConnection connection;
    public BleManager deviceHelper;
    public final ViewCallbackAdapter callback = new ViewCallbackAdapter(this, 28);
    public final BleManager deviceInfo;

    public BluetoothHelper(BaseHomeActivity context, BleManager device) {
        // this is handed over before deviceInfo is assigned; the BleGattConnection constructor
        // only stores it and reads deviceInfo later, from its methods.
        BleGattConnection connect = new BleGattConnection(this, context);
        this.connection = connect;
        this.deviceInfo = device;
        BleEventHolder bus = new BleEventHolder(device, 1);
        connect.setCallback(bus);
    }

    static {
        DEFAULT_FLAGS = 0;
        UUID uuid1 = BleUuids.DEFAULT;
        UUID uuid2 = BleUuids.DEFAULT;
        UUID uuid3 = BleUuids.DEFAULT;
    }
}
