package config;

/**
 * App-wide switches. {@link #enabled} turns on the diagnostic toasts of the gimbal firmware upgrade
 * ("Ble is Upgrading" when the upgrade starts); it is off unless a debug session or a test sets it.
 */
public final class FeatureFlags {

    public static boolean enabled;

    private FeatureFlags() {
    }
}
