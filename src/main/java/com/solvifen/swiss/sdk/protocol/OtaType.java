/*
 * Tells which OTA kind applies, as code 0x0 or 0x1 from getCode.
 */
package com.solvifen.swiss.sdk.protocol;

public enum OtaType {
    BLUETOOTH_OTA(0x0),
    CS_DSP_OTA(0x1);

    private int code;

    OtaType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
