package app.ble.connect;

import android.bluetooth.BluetoothAdapter;

import java.util.HashSet;

import app.ble.handshake.BleEventHolder;

/** Holds the event holders of a connection and tells them when the adapter is switched on or off. */
public class ListenerRegistry {
    public final String tag = getClass().getSimpleName();
    public final HashSet<BleEventHolder> listeners = new HashSet<>();
    public BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void addListener(BleEventHolder holder) {
        if (holder != null) {
            listeners.add(holder);
        }
    }

    public void removeListener(BleEventHolder holder) {
        listeners.remove(holder);
    }

    /** Tells a copy of the given holders the new adapter state, so they may unregister meanwhile. */
    public void notifyStateChanged(boolean enabled, HashSet<BleEventHolder> holders) {
        if (holders == null) {
            return;
        }
        for (BleEventHolder holder : new HashSet<>(holders)) {
            holder.onStatusChanged(enabled);
        }
    }
}
