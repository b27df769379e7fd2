package app.ble.client;

/** The side of a GATT link that owns the connection a data sender writes through. */
public interface BleGattClient {
}
