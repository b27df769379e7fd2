package app.ble.config;

/** How a GATT link is kept: connection mode and whether it connects and reconnects by itself. */
public class GattConfig {
    public int mode;
    public boolean autoConnect;
    public boolean autoReconnect;
}
