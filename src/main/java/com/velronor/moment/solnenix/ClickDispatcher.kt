/*
 * Click listener whose integer action picks a behavior. Action 0 returns index as the result of
 * the export activity and closes it. Action 1 toggles a Bluetooth connection for the device at
 * index in the list held by host. Any other action throws IllegalStateException when clicked, not
 * when the listener is built.
 */
package com.velronor.moment.solnenix

import android.view.View
import androidx.appcompat.widget.q2_2
import androidx.media3.ui.PlayerControlView
import ble.BleController
import app.bluetooth.BleDevice
import app.firebase.util.PermissionUtils
import java.util.ArrayList

/**
 * The action decides how host is cast, so a host that does not match its action throws
 * ClassCastException. The library kind (a player settings list's option click) is in
 * ClickDispatcherLibraryKinds.kt.
 */
class ClickDispatcher(val index: Int, val action: Int, val host: Any) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                (host as SolneNixStyleExportActivity).apply {
                    // The clicked index itself becomes the result code.
                    setResult(index)
                    finish()
                }
            }

            1 -> {
                val listAdapter = host as q2_2
                PermissionUtils.getScanner().apply {
                    // Throws if index is out of range or the entry is not a BleDevice.
                    val bleDevice = (listAdapter.I as ArrayList<*>)[index] as BleDevice
                    synchronized(BleController::class.java) {}
                    // Clicking the device that is already connected disconnects it; == compares
                    // with equals.
                    if (bleDevice == connectedDevice) {
                        BleController.disconnect()
                    } else {
                        // 选中一种蓝牙连接起来
                        connectedDevice?.apply {
                            // The previous device's GATT link is disconnected and cleared before
                            // the new device replaces it.
                            gatt?.disconnect()
                            gatt = null
                        }
                        connectedDevice = bleDevice
                        connectedDevice?.apply {
                            // connect() runs on the newly chosen device only after connectedDevice
                            // points to it.
                            connect()
                        }
                    }
                }
            }

            else -> throw IllegalStateException("ClickDispatcher: unknown action $action")
        }
    }
}
