package app.bluetooth;

/**
 * Callback for a selected BLE device.
 */
public abstract class ItemSelectListener {
    /**
     * Called when an item is selected.
     *
     * @param bleDevice The selected device.
     */
    public abstract void onItemSelected(BleDevice bleDevice);
}
