/*
 * Mutable holder of one public name string, null until assigned.
 */
package app.ble.handshake;

public final class NameHolder {
    public String name;
}
