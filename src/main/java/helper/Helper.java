package helper;

import android.app.Activity;

import app.bluetooth2.BleServerManager;

/** Ties the home activity to the BLE server manager that BaseHomeActivity hands it. */
public class Helper {
    public final Activity activity;
    public BleServerManager manager;

    public Helper(Activity activity, BleServerManager manager) {
        this.activity = activity;
        this.manager = manager;
    }
}
