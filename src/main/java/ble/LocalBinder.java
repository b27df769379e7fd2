package ble;

import android.os.Binder;

/** Binder handed to clients of a service in this process; nothing crosses a process boundary. */
public class LocalBinder extends Binder {
}
