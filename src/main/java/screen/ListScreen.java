package screen;

import android.app.Dialog;
import android.content.Context;

import app.ble.DismissListener;

/**
 * A dialog listing devices while a BLE scan runs; closing it (app.photo.list.ClickDispatcher's last
 * kind) tells {@link #listener} and stops the scan once a device is connected.
 */
public class ListScreen extends Dialog {
    public DismissListener listener;

    public ListScreen(Context context) {
        super(context);
    }
}
