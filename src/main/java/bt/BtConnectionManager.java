package bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;

import app.ble.connect.ListenerRegistry;

/** Tracks the Bluetooth adapter state and ACL links and tells the registered event holders about it. */
public class BtConnectionManager {
    public static BtConnectionManager instance;

    public Context context;
    public BroadcastReceiver receiver;
    public final ListenerRegistry listenerRegistry = new ListenerRegistry();
    public BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
    public StateListener stateListener =
            enabled -> listenerRegistry.notifyStateChanged(enabled, listenerRegistry.listeners);

    /** Told when the adapter is switched on (true) or off (false). */
    public interface StateListener {
        void onStateChanged(boolean enabled);
    }

    public BtConnectionManager() {
        instance = this;
    }

    /** A link came up: reconnect when the device is known and bonded while the adapter is on. */
    public boolean shouldReconnect(BluetoothDevice device) {
        if (device == null || btAdapter == null || !btAdapter.isEnabled()) {
            return false;
        }
        try {
            return device.getBondState() == BluetoothDevice.BOND_BONDED;
        } catch (SecurityException e) {
            return false;
        }
    }
}
