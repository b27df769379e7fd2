package listeners;

/** A Bluetooth device-event listener; kind says what owner is (kind 2: a reconnect manager). */
public final class DeviceEventListener {
    public final int kind;
    public final Object owner;

    public DeviceEventListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
