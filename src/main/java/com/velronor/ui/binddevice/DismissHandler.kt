/*
 * Handles a dialog's dismissal in one of three ways picked by kind. Kind 0 clears the
 * BindDeviceActivity's bleScanner reference. Kind 1 unregisters a DeviceListListener from the
 * shared scanner and logs stopScan messages. Any other kind clears HomeProActivity.activationDialog.
 * The target must be the type its kind expects, or the cast throws ClassCastException.
 */
package com.velronor.ui.binddevice

import android.content.DialogInterface
import app.bluetooth.BleScanner
import app.bluetooth.DeviceListListener
import app.camera.Logger2
import app.firebase.util.PermissionUtils
import com.velronor.pro.activity.HomeProActivity
import java.util.Objects

/**
 * Dismiss listener whose action is chosen by [kind].
 */
class DismissHandler(val target: Any, val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        when (kind) {
            0 -> {
                BindDeviceActivity.RESERVED_CODE
                val activity = target as BindDeviceActivity
                activity.logTag
                Objects.toString(dialog)
                activity.bleScanner = null
                System.currentTimeMillis()
            }

            1 -> {
                val callback = target as DeviceListListener
                BleScanner.lazyInstance
                val scanner = PermissionUtils.getScanner()
                // The callbacks list is checked and changed while the scanner's lock is held, so
                // the check and the removal happen together; a listener that is not registered is
                // left as it is.
                synchronized(scanner) {
                    if (scanner.callbacks.contains(callback)) {
                        scanner.callbacks.remove(callback)
                    }
                }
                PermissionUtils.getScanner()
                Logger2.log("stopScan: ")
                Logger2.log("stopScan: bt adapter is null!")
            }

            else -> (target as HomeProActivity).activationDialog = null
        }
    }
}
