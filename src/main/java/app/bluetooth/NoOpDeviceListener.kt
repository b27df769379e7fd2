/*
 * Listener that ignores every reported device.
 */
package app.bluetooth

class NoOpDeviceListener : ItemSelectListener() {
    override fun onItemSelected(bleDevice: BleDevice) {
    }
}
