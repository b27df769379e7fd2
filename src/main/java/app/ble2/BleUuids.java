package app.ble2;

import java.util.UUID;

/**
 * All three expand 16-bit values onto the standard Bluetooth base UUID.
 */
public abstract class BleUuids {

    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");

    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    public static final UUID DESCRIPTOR_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");

    /** The names the scanner gives them: the app writes ffe1 and is notified on ffe2. */
    public static final UUID UUID_SERVICE = SERVICE_UUID;
    public static final UUID UUID_WRITE = CHARACTERISTIC_UUID;
    public static final UUID UUID_NOTIFY = DESCRIPTOR_UUID;

}
