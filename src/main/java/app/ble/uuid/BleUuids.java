/*
 * Fixed UUIDs for one BLE service and its write and notify characteristics; the static block
 * parses two more strings at class load, so a malformed one would make class initialization fail.
 */
package app.ble.uuid;

import java.util.UUID;

/**
 * Holder for BLE UUIDs.
 */
public abstract class BleUuids {

    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID DEFAULT = SERVICE_UUID;

    // These UUIDs are parsed but not retained.
    static {
        UUID.fromString("0000ffe1-0000-1000-8000-00805f9b3444");
        UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    }
}
