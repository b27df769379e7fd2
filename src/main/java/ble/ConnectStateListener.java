package ble;

/** Told when the socket service's GATT link comes up or goes down. */
public interface ConnectStateListener {

    void onConnectStateChanged(boolean connected);
}
