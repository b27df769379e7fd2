/*
 * Selects the monitor channel (left, right or both) as codes 0x0 through 0x2.
 */
package com.solvifen.swiss.sdk.protocol;

public enum MonitorChannel {
    MONITOR_LEFT_CHANNEL(0x0),
    MONITOR_RIGHT_CHANNEL(0x1),
    MONITOR_BOTH_CHANNEL(0x2);

    private int code;

    MonitorChannel(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
