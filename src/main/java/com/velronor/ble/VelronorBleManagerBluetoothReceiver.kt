/*
 * Handles Bluetooth broadcasts for adapter state, connection state and ACL connect or disconnect.
 * An adapter state change is matched against the four adapter states and then traced through
 * Logger2. Connection-state and ACL-connect events are traced directly, an ACL disconnect only
 * takes and releases the Logger2 class lock, and any other action is ignored.
 */
package com.velronor.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.camera.Logger2

class VelronorBleManagerBluetoothReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent carries no action, so it is ignored.
        intent ?: return
        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // A missing extra yields 0, which matches none of the four adapter states and
                // falls to the else branch.
                val blState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                when (blState) {
                    BluetoothAdapter.STATE_OFF -> {
                    }
                    BluetoothAdapter.STATE_TURNING_OFF -> {
                    }
                    BluetoothAdapter.STATE_ON -> {
                    }
                    BluetoothAdapter.STATE_TURNING_ON -> {
                    }
                    else -> {
                        "unknown $blState"
                    }
                }
                Logger2.trace()
            }
            BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> {
                Logger2.trace()
            }
            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                Logger2.trace()
            }
            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                synchronized(Logger2::class.java) {}
            }
            else -> {

            }
        }
    }
}
