/*
 * Listens to BindDeviceActivity's dialogs. On dismiss it closes and forgets the connection dialog.
 * When data loads, it refreshes permission checks, starts the shared BLE scanner holder and, only
 * while the controller target is PhoneState.ON, scans for devices.
 */
package com.velronor.ui.binddevice

import app.bluetooth2.BleScannerHolder
import app.bluetooth2.Controller
import app.callback2.DataCallback
import com.calvetec.bean.PhoneState
import com.calvetec.hohempro.view.PermissionManager
import app.ble.DeviceConnectionDialog
import app.ble.DismissListener
import app.camera.Logger2
import app.ble.search.BleSearchDialog
import com.calvetec.bean.BleBaseDevice
import java.util.ArrayList

class BindDeviceDialogCallback(private val activity: BindDeviceActivity) : DataCallback, DismissListener {

    override fun onDismiss() {
        val searchDialog : DeviceConnectionDialog? = activity.searchDialog
        if (searchDialog != null) {
            searchDialog.dismiss()
            // Clearing the reference makes a repeated dismiss a no-op.
            activity.searchDialog = null
        }
    }

    override fun onDataLoaded(devices: ArrayList<*>, connectionPermission: Boolean) {
        Logger2.log(activity.logTag, "try2ShowSearchBleDlg: requestConnectionPermission $connectionPermission")
        // Permission state is refreshed first so that isBluetoothAndLocationGranted reads current
        // values.
        PermissionManager.checkAllPermissions(activity.getApplicationContext())
        if (PermissionManager.isBluetoothAndLocationGranted()) {
            val holder = BleScannerHolder.instance
            holder.notifyBluetoothOn()
            holder.start(activity.getApplicationContext())
            if (Controller.getInstance().target == PhoneState.ON) {
                if (activity.bleScanner != null) {
                    (devices.firstOrNull() as? BleBaseDevice)?.let { BleSearchDialog.refreshTitle(it) }
                }
                holder.startScanning()
            }
        }
    }
}
