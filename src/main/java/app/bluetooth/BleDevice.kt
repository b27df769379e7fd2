/*
 * Holds one scanned BLE peripheral's name, address, signal strength, last-seen time and the UUIDs
 * used after connecting. It opens at most one GATT connection, whose events go to a GattCallback
 * bound to this object. Equality and hashing use only the platform device's name.
 */
package app.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import app.camera.Logger2
import java.util.UUID

class BleDevice {
    lateinit var name: String
    lateinit var address: String
    var rssi: Int = 0
    var serviceUuid: UUID? = null

    var writeUuid: UUID? = null
    var notifyUuid: UUID? = null

    var gatt: BluetoothGatt? = null
    lateinit var device: BluetoothDevice
    var lastSeenTime: Long = 0

    override fun equals(other: Any?): Boolean {
        return other is BleDevice &&
                other.device.name == device.name
    }

    override fun hashCode(): Int {
        return device.name?.hashCode() ?: 0
    }

    fun connect() {
        // Returns at once while a handle exists. GattCallback clears it after failed discovery, so
        // a later call can reconnect.
        if (gatt != null) return
        synchronized(Logger2::class.java) {}
        val gattCallback = GattCallback(this)
        gatt = device.connectGatt(null, false, gattCallback)
    }

    override fun toString(): String {
        return "$name[$address]"
    }
}
