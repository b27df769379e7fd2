package app.ble;

/** Receives the two remote-control flags the gimbal reports. */
public interface Callback {

    void setRemoteFlags(boolean first, boolean second);
}
