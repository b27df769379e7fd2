/*
 * Base activity that registers two broadcast receivers in onCreate and unregisters both in
 * onDestroy. The first is a battery-changed receiver of type x_2, built with this activity. The
 * second is a Bluetooth monitor that turns adapter shutdown and ACL link events into calls to the
 * empty hooks onBluetoothConnected and onBluetoothDisconnected. Subclasses override those hooks,
 * and onBatteryLevelChanged, to react.
 */
package com.velronor.remote.remoteactivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.calvetec.hohempro.baselib.base.BaseLibActivity;

public class BaseBleBatActivity extends BaseLibActivity {

    public final androidx.appcompat.app.x_2 batteryReceiver = new androidx.appcompat.app.x_2(BaseBleBatActivity.this, 1);
    public BluetoothMonitorReceiver bluetoothReceiver = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so a receiver registered for it also gets
        // the last battery state straight away.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        bluetoothReceiver = new BluetoothMonitorReceiver();
        IntentFilter bluetoothIntentFilter = new IntentFilter();
        bluetoothIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothIntentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        bluetoothIntentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        // The filter holds exactly the three actions that BluetoothMonitorReceiver's switch
        // handles.
        registerReceiver(bluetoothReceiver, bluetoothIntentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each receiver registered in onCreate is unregistered here. Unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(bluetoothReceiver);
    }

    /**
     * Empty by default; subclasses override it to react to battery changes.
     */
    public void onBatteryLevelChanged(final float percent) {

    }

    public void onBluetoothConnected() {

    }

    public void onBluetoothDisconnected() {

    }

    /**
     * An inner class, so that it can call the hooks of the enclosing activity.
     */
    public class BluetoothMonitorReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // A missing extra gives 0, which is neither STATE_OFF (10) nor
                        // STATE_TURNING_OFF (13), so no callback runs.
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        // Adapter switched off or switching off counts as a disconnect.
                        if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF) {
                            onBluetoothDisconnected();
                        }
                        break;
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                        onBluetoothDisconnected();
                        break;
                    case BluetoothDevice.ACTION_ACL_CONNECTED:
                        onBluetoothConnected();
                        break;
                    // Any other action is ignored.
                    default:
                }
            }
        }
    }
}
