/*
 * Receives GATT events for one BleDevice. A successful connect starts service discovery when the
 * permission condition holds. Successful discovery looks up the device's service and enables
 * notifications on its notify characteristic. Failed discovery disconnects, closes and clears the
 * device's gatt, which lets BleDevice.connect open a new connection later.
 */
package app.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.content.pm.PackageManager
import android.os.Build
import app.camera.Logger2
import androidx.core.content.ContextCompat
import app.util3.AppUtils
import java.util.Objects

class GattCallback(val device: BleDevice) : BluetoothGattCallback() {

    override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
        super.onCharacteristicChanged(gatt, characteristic)
        gatt?.device?.name
        Objects.toString(characteristic?.uuid)
        synchronized(Logger2::class.java) {}
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
        super.onCharacteristicRead(gatt, characteristic, status)
        gatt?.device?.name
        Objects.toString(characteristic?.uuid)
        synchronized(Logger2::class.java) {}
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, status: Int) {
        super.onCharacteristicWrite(gatt, characteristic, status)
        gatt?.device?.name
        Objects.toString(characteristic?.uuid)
        synchronized(Logger2::class.java) {}
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        super.onConnectionStateChange(gatt, status, newState)
        // Status 0 is GATT_SUCCESS. A state change with any other status takes no action here.
        if (status == 0) {
            if (newState == 2) { // STATE_CONNECTED
                Objects.toString(gatt)
                synchronized(Logger2::class.java) {}
                // Below API 31 discovery always runs; from 31 on it needs BLUETOOTH_CONNECT, where 0
                // means granted.
                if ((Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(AppUtils.appContext!!, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED)
                    && gatt != null) {
                    device.device == gatt.device
                    Logger2.trace()
                    // The outcome arrives in onServicesDiscovered.
                    gatt.discoverServices()
                }
            } else if (newState == 0) { // STATE_DISCONNECTED
                Objects.toString(gatt)
                Logger2.trace()
            }
        }
    }

    override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
        super.onMtuChanged(gatt, mtu, status)
        synchronized(Logger2::class.java) {}
    }

    override fun onReadRemoteRssi(gatt: BluetoothGatt?, rssi: Int, status: Int) {
        super.onReadRemoteRssi(gatt, rssi, status)
        Objects.toString(Int)
        synchronized(Logger2::class.java) {}
    }

    override fun onServiceChanged(gatt: BluetoothGatt) {
        super.onServiceChanged(gatt)
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        synchronized(Logger2::class.java) {}
        // On success, a null gatt or a missing service leaves the connection open with no
        // notifications set.
        if (status == 0) {
            if (gatt != null) {
                // Uses the UUIDs that ScanResultCallback assigns to every device it creates.
                val service = gatt.getService(device.serviceUuid)
                if (service != null) {
                    val writeUuid = device.writeUuid
                    if (writeUuid != null) {
                        service.getCharacteristic(writeUuid)
                    }
                    val notifyUuid = device.notifyUuid
                    if (notifyUuid != null) {
                        val characteristic = service.getCharacteristic(notifyUuid)
                        if (characteristic != null) {
                            // Enables local delivery of this characteristic's changes to
                            // onCharacteristicChanged.
                            gatt.setCharacteristicNotification(characteristic, true)
                            Logger2.trace()
                        }
                    }
                }
            }
        } else {
            // Any nonzero status takes this path. After it the device's gatt is null, so the next
            // connect call passes its null check.
            device.gatt?.let {
                it.disconnect()
                it.close()
                device.gatt = null
            }
        }
    }
}
