/*
 * Wraps a BleConnectManager as a ConnectionHandler, only keeping the manager reference it is
 * given.
 */
package app.ble.connect;

import connection.ConnectionHandler;

/** Holds a BleConnectManager. */
public final class ManagerHolder implements ConnectionHandler {
    public final BleConnectManager manager;

    public ManagerHolder(BleConnectManager manager) {
        this.manager = manager;
    }
}
