package app.ble.connect;

import android.os.Binder;

/** Binder of the upgrade service: gives its clients the link manager. */
public class ServiceBinder extends Binder {
    public final BleConnectManager manager;

    public ServiceBinder(BleConnectManager manager) {
        this.manager = manager;
    }
}
