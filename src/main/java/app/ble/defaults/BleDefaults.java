package app.ble.defaults;

/**
 * Shared default constant.
 */
public abstract class BleDefaults {
    public static final int DEFAULT_VALUE = 0;
}
