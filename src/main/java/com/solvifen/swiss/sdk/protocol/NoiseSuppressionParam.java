/*
 * Maps the two noise suppression settings to codes 0x0 and 0x1, read through getValue rather than
 * getCode.
 */
package com.solvifen.swiss.sdk.protocol;

/**
 * 噪声抑制
 */
public enum NoiseSuppressionParam {
    ANS_ON_OFF(0x0),
    ANS_LEVEL(0x1);

    private int value;

    NoiseSuppressionParam(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
