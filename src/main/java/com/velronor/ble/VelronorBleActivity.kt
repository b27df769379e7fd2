/*
 * Screen that shows the BLE layout, wires its device-list button to a ClickDispatcher and its
 * reset button to a MenuClickListener, and puts a NoOpDeviceListener on the scanner shared through
 * PermissionUtils. On destroy it tears down that scanner's current connection: the GATT link is
 * disconnected, then both the link and the connection references are cleared. Its own onClick does
 * nothing, because both buttons use other listeners.
 */
package com.velronor.ble

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.bluetooth.BleScanner
import app.bluetooth.NoOpDeviceListener
import app.click.MenuClickListener
import com.jalsanor.gopro.activity.ClickDispatcher
import com.velronor.moudle.camera.R
import app.camera.Logger2
import app.firebase.util.PermissionUtils
import java.util.Objects

class VelronorBleActivity : AppCompatActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_velronor_ble)
        findViewById<Button>(R.id.ahb_btn_show_device_list).setOnClickListener(ClickDispatcher(this, 18))
        findViewById<Button>(R.id.ahb_btn_reset).setOnClickListener(MenuClickListener(2))
        // Reads BleScanner.lazyInstance before the scanner is fetched; the value itself is
        // discarded.
        BleScanner.lazyInstance
        PermissionUtils.getScanner().setListener(NoOpDeviceListener())
    }

    override fun onDestroy() {
        super.onDestroy()
        BleScanner.lazyInstance
        val scanner = PermissionUtils.getScanner()
        Objects.toString(scanner.connection)
        synchronized(Logger2::class.java) {}
        // Close the GATT link of the current connection and forget it
        val connection = scanner.connection
        // The GATT link is disconnected before its reference is cleared, and the connection is
        // dropped even when it had no GATT link, so the scanner is left with no connection.
        if (connection != null) {
            val gatt = connection.gatt
            if (gatt != null) {
                gatt.disconnect()
                connection.gatt = null
            }
            scanner.connection = null
        }
    }

    override fun onClick(v: View?) {
    }

    companion object {
        const val ZERO = 0
    }
}
