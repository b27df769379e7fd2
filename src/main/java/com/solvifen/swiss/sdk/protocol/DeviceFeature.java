/*
 * Maps device feature switches to codes read with getCode. No constant has code 0x4, so the codes
 * run 0x0 to 0x3 and then 0x5 to 0xA.
 */
package com.solvifen.swiss.sdk.protocol;

public enum DeviceFeature {
    LED_PATTERN(0x0),
    SPORTS_SAFE(0x1),
    APP_LAUNCH_PROMOTE(0x2),
    LOW_CUT(0x3),
    EVENT_INDICATOR(0x5),
    APP_WORKSTATE(0x6),
    SINGLE_PRESS_QUICKSET(0x7),
    DOUBLE_PRESS_QUICKSET(0x8),
    UE_OP_RELAY(0x9),
    VOICE_PROMPT(0xA);

    private int code;

    DeviceFeature(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
