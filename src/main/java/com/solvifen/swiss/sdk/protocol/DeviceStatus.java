/*
 * Maps device status items to codes. The values are sparse, with 0x20 and 0x30 following 0x0
 * through 0x2.
 */
package com.solvifen.swiss.sdk.protocol;

public enum DeviceStatus {
    STREAM_STATUS(0x0),
    RSSI(0x01),
    BAT_LEVEL(0x02),
    A2DP_STATUS(0x20),
    NTP_LOCAL_TIME(0x30);

    private int code;

    DeviceStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
