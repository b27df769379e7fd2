/*
 * Keeps scanned devices keyed by advertised name, the one connected device, and the listeners to
 * notify. ScanResultCallback in mode 0 inserts or refreshes entries, notifies every listener, then
 * calls removeStaleDevices. That prune runs at most once per ten seconds and drops entries unseen
 * for over ten seconds, except the connected device.
 */
package app.bluetooth

import app.click.TimerActionTask
import app.camera.Logger2
import com.velronor.ble.VelronorBleManagerBluetoothReceiver as BluetoothReceiver
import com.velronor.ui.sign.signin.phonepassword.PhonePasswordDefaultsProvider
import java.util.concurrent.ConcurrentLinkedQueue

class BleScanner {
    companion object {
        @JvmField
        val lazyInstance = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PhonePasswordDefaultsProvider(22))

        @JvmStatic
        fun removeStaleDevices(scanner: BleScanner) {
            if (scanner.devicesByName.isEmpty()) return
            val currentTimeMillis = System.currentTimeMillis()
            // The throttle needs a gap above 10 s. With lastCleanupTime at 1_000, a time of 11_001
            // prunes and resets the stamp; 11_000 skips.
            if (currentTimeMillis - scanner.lastCleanupTime > 10_000) {
                // Keys are gathered first, because removing from the HashMap while iterating its
                // entries would throw ConcurrentModificationException.
                val keysToRemove = ArrayList<String>()
                scanner.lastCleanupTime = System.currentTimeMillis()
                synchronized(scanner.lock) {
                    for ((key, value) in scanner.devicesByName) {
                        // The connected device is kept however stale, matched by name-based
                        // equality.
                        if (value == scanner.connectedDevice) continue
                        if (System.currentTimeMillis() - value.lastSeenTime > 10_000) {
                            keysToRemove.add(key)
                        }
                    }
                    for (key in keysToRemove) {
                        scanner.devicesByName.remove(key)
                        Logger2.trace()
                    }
                }
            }
        }
    }

    val devicesByName = HashMap<String, BleDevice>()
    var connectedDevice: BleDevice? = null

    /** The device of the current connection (the same as [connectedDevice]). */
    var connection: BleDevice?
        get() = connectedDevice
        set(value) {
            connectedDevice = value
        }
    val lock = Any()
    /**
     * Starts at construction, so no prune happens in the scanner's first ten seconds.
     */
    var lastCleanupTime = System.currentTimeMillis()
    val callbacks = ArrayList<ItemSelectListener>()
    val pendingQueue = ConcurrentLinkedQueue<Any>()

    init {
        TimerActionTask(this, 11)
        ScanResultCallback(this, 0)
        BluetoothReceiver()
    }

    /** Registers a listener for discovered devices, as [addCallback]. */
    fun setListener(listener: ItemSelectListener) {
        addCallback(listener)
    }

    fun addCallback(callback: ItemSelectListener) {
        synchronized(this) {
            // A listener already present is not added again, so it is called once per result.
            if (!callbacks.contains(callback)) {
                callbacks.add(callback)
            }
        }
    }

}
