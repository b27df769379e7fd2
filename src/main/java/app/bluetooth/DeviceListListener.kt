/*
 * Adds each reported device to the dialog's list once, by name-based equality, then refreshes the
 * rows.
 */
package app.bluetooth

class DeviceListListener(val dialog: BleDeviceDialog) : ItemSelectListener() {
    override fun onItemSelected(bleDevice: BleDevice) {
        if (!dialog.devices.contains(bleDevice)) {
            dialog.devices.add(bleDevice)
            dialog.myArrayAdapter.notifyDataSetChanged()
        }
    }
}
