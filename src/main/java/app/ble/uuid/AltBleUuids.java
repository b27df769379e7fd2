package app.ble.uuid;

import java.util.UUID;

/**
 * The second GATT service of the gimbal, used by the firmware upgrade link. The app writes to the
 * characteristic named NOTIFY_UUID and takes notifications from the one named WRITE_UUID (the
 * names follow the gimbal's side).
 */
public abstract class AltBleUuids {
    public static final UUID SERVICE_UUID = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
}
