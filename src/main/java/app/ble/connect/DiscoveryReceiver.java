package app.ble.connect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.callback.DeviceReConnectManager;

/**
 * Classic discovery broadcasts for a reconnect helper. Kind 1: the helper is a
 * DeviceReConnectManager.ConnectHelper; found devices go to its scan results (once each), and
 * discovery start and finish update its scan state.
 */
public final class DiscoveryReceiver extends BroadcastReceiver {
    public final Object helper;
    public final int kind;

    public DiscoveryReceiver(Object helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null || kind != 1) {
            return;
        }
        DeviceReConnectManager.ConnectHelper connectHelper = (DeviceReConnectManager.ConnectHelper) helper;
        switch (action) {
            case BluetoothDevice.ACTION_FOUND: {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null && !connectHelper.scanResults.contains(device)) {
                    connectHelper.scanResults.add(device);
                }
                break;
            }
            case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                connectHelper.notifyScanState(false, true);
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                connectHelper.notifyScanState(false, false);
                break;
            default:
                break;
        }
    }
}
