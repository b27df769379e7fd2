/*
 * Shows a list of devices reported by the shared scanner. onCreate registers a DeviceListListener
 * with the scanner; for each new device the listener appends it to devices and calls
 * notifyDataSetChanged on myArrayAdapter. The same listener goes to the dismiss handler. The
 * dialog's onCreate runs on its first show, and outside-touch cancelling is switched off right
 * after.
 */
package app.bluetooth

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.q2_2
import app.camera.Logger2
import app.firebase.util.PermissionUtils
import com.velronor.moudle.camera.R
import com.velronor.ui.binddevice.DismissHandler

class BleDeviceDialog(context: Context) : Dialog(context) {
    /**
     * Backing list for the shown rows. Entries are unique by BleDevice equality, which compares
     * device names, so two peripherals with one name give one row.
     */
    val devices: ArrayList<BleDevice> = ArrayList()
    lateinit var myArrayAdapter: q2_2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_velronor_ble_list)

        val deviceListListener = DeviceListListener(this)
        val tvClose = findViewById<TextView>(R.id.dhbl_tv_close)!!
        // Dismissing fires the DismissHandler registered on the next line.
        tvClose.setOnClickListener { super.dismiss() }
        setOnDismissListener(DismissHandler(deviceListListener, 1))

        // Built over the same devices list that the listener appends to.
        myArrayAdapter = q2_2(devices)
        val lvDevices = findViewById<ListView>(R.id.dhbl_lv_devices)!!
        lvDevices.adapter = myArrayAdapter

        // Listen for discovered devices
        PermissionUtils.getScanner().addCallback(deviceListListener)

        // Scanning does not start: no Bluetooth adapter is available
        PermissionUtils.getScanner()
        synchronized(Logger2::class.java) {}
        Logger2.log("startScan: bt adapter is null!")
    }

    companion object {
        /** The close button: dismisses the dialog. */
        @JvmStatic
        fun onButtonClick(dialog: BleDeviceDialog) {
            dialog.dismiss()
        }
    }

    override fun show() {
        super.show()
        // Applied after super.show, so an outside touch does not cancel the dialog once it is
        // shown.
        setCanceledOnTouchOutside(false)
    }
}
