/*
 * Marks the start, streaming and end of a stream with codes 0x80 through 0x82, each with the
 * byte's high bit set.
 */
package com.solvifen.swiss.sdk.protocol;

/**
 * 码流传输阶段
 */
public enum StreamPhase {
    START(0x80),
    STREAMING(0x81),
    END(0x82);

    private int code;

    StreamPhase(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
