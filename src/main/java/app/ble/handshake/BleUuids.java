/*
 * Holds the GATT UUIDs for the BLE handshake. The primary set is built on the standard Bluetooth
 * base UUID, and StartCommand writes to AUX_UUID_1. The alternative set is copied from
 * AltBleUuids.
 */
package app.ble.handshake;

import java.util.UUID;

import app.ble.uuid.AltBleUuids;

public abstract class BleUuids {

    // BLE protocol uuid
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    public static final UUID AUX_UUID_1 = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb");
    public static final UUID AUX_UUID_2 = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");

    /**
     * These aliases repeat the AltBleUuids values, so both UUID sets can be read from this one
     * class.
     */
    public static final UUID SERVICE_UUID_ALT = AltBleUuids.SERVICE_UUID;

    public static final UUID NOTIFY_UUID_ALT = AltBleUuids.NOTIFY_UUID;

    public static final UUID WRITE_UUID_ALT = AltBleUuids.WRITE_UUID;
}
