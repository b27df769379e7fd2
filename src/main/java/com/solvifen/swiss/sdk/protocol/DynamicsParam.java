/*
 * Maps the three dynamics settings (on/off, attack and decay) to codes 0x0 through 0x2.
 */
package com.solvifen.swiss.sdk.protocol;

/**
 * 动态音效
 */
public enum DynamicsParam {
    AGC_ON_OFF(0x0),
    ATTACK(0x1),
    DECAY(0x2);

    private int code;

    DynamicsParam(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
