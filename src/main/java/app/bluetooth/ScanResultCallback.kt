/*
 * Routes BLE scan callbacks to one of three owners chosen by mode. Mode 0 filters results by name
 * and, only inside one fixed package, keeps BleScanner's map current and notifies its listeners.
 * Mode 1 passes results to BleConnectManager and posts errors to its handler. Other modes pass
 * results to BleCore. Results handed on in modes 1 and above carry the raw scan-record bytes and a
 * connectable flag.
 */
package app.bluetooth

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.os.Build
import androidx.collection.e_2
import app.ble.connect.BleConnectManager
import app.ble.connect.CallbackNotifier
import app.ble2.BleUuids
import app.camera.Logger2
import app.ble.core.BleCore
import logging.PreferencesUtils
import ota.util.OtaLog

/**
 * mode selects the target type: 0 a BleScanner, 1 a BleConnectManager, any other a
 * BleCore.
 */
class ScanResultCallback(val target: Any, val mode: Int) : ScanCallback() {

    override fun onBatchScanResults(results: MutableList<ScanResult>?) {
        // Mode 2 discards batch results; other modes only call the superclass.
        when (mode) {
            2 -> {
            }
            else -> super.onBatchScanResults(results)
        }
    }

    override fun onScanFailed(errorCode: Int) {
        when (mode) {
            0 -> {
                super.onScanFailed(errorCode)
                synchronized(Logger2::class.java) {}
            }
            1 -> {
                super.onScanFailed(errorCode)
                val err = e_2(5, errorCode, "scan ble error.")
                val manager = target as BleConnectManager
                // Posting delivers the error through the manager's handler instead of on the scan
                // callback.
                manager.handler.post(CallbackNotifier(manager, err, 0))
            }
            else -> {
                OtaLog.debug("j", "onScanFailed : $errorCode")
                (target as BleCore).handleScanFailure()
            }
        }
    }

    override fun onScanResult(callbackType: Int, result: ScanResult?) {
        when (mode) {
            0 -> {
                super.onScanResult(callbackType, result)
                target as BleScanner
                if (result == null) return
                val device = result.device
                // Results without an advertised name are dropped before any other check.
                val name = device.name ?: return

                // If the holder's context is null or its package differs, the comparison fails and
                // mode 0 ignores the result.
                if ("com.velronor.moudle.camera" == app.bluetooth2.BleScannerHolder.instance.context?.packageName) {
                    // A name must contain at least one of six fixed substrings; a name containing
                    // none of them is dropped.
                    if (!name.contains("iSX") &&
                        !name.contains("SX2") &&
                        !name.contains("SV2") &&
                        !name.contains("iSQ") &&
                        !name.contains("iM5") &&
                        !name.contains("iM6")) {
                        return
                    }

                    val rssi = result.rssi
                    // Keyed by name, so a second peripheral with the same name updates the first
                    // one's entry, which keeps its device and address.
                    var bleDevice = target.devicesByName[name]

                    if (bleDevice == null) {
                        val timestamp = System.currentTimeMillis()
                        bleDevice = BleDevice()
                        bleDevice.device = device
                        bleDevice.rssi = rssi
                        bleDevice.lastSeenTime = timestamp
                        bleDevice.name = try {
                            device.name ?: ""
                        } catch (e: Exception) {
                            ""
                        }
                        bleDevice.address = try {
                            bleDevice.device.address ?: ""
                        } catch (e: Exception) {
                            ""
                        }
                        // Every new entry gets the same three UUIDs, later used by GattCallback.
                        bleDevice.serviceUuid = BleUuids.UUID_SERVICE
                        bleDevice.writeUuid = BleUuids.UUID_WRITE
                        bleDevice.notifyUuid = BleUuids.UUID_NOTIFY

                        bleDevice.toString()
                        synchronized(Logger2::class.java) {}
                        target.devicesByName[name] = bleDevice
                    } else {
                        // Refreshing lastSeenTime keeps a known device from being pruned.
                        bleDevice.rssi = rssi
                        bleDevice.lastSeenTime = System.currentTimeMillis()
                    }

                    // Listeners are called for every matching result, new or known, so they must
                    // tolerate repeats.
                    for (callback in target.callbacks) {
                        callback.onItemSelected(bleDevice)
                    }
                    // The call comes after notification, and the prune is throttled to once per
                    // ten seconds inside.
                    BleScanner.removeStaleDevices(target)
                }
            }
            1 -> {
                super.onScanResult(callbackType, result)
                if (result != null && result.scanRecord != null) {
                    val manager = target as BleConnectManager
                    // isConnectable exists from API 26. Earlier versions report every result as
                    // connectable.
                    BleConnectManager.handleScanResult(manager, result.device, result.rssi, result.scanRecord!!.bytes, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) result.isConnectable else true)
                }
            }
            else -> {
                if (result != null && result.scanRecord != null) {
                    target as BleCore
                    target.handleScanResult(result.device, result.rssi, result.scanRecord!!.bytes, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) result.isConnectable else true)
                }
            }
        }
    }
}
