/*
 * Maps codec plugin choices to codes 0x0 through 0x5. The code order does not follow the names:
 * plain SBC is 0x3.
 */
package com.solvifen.swiss.sdk.protocol;

public enum CodecPlugin {
    CODEC_PLUGIN_CELT(0x0),
    CODEC_PLUGIN_CO_SBC(0x1),
    CODEC_PLUGIN_CO_CELT(0x2),
    CODEC_PLUGIN_SBC(0x3),
    CODEC_PLUGIN_CO_QCELT(0x4),
    CODEC_PLUGIN_CO_KQCELT(0x5);

    private int code;

    CodecPlugin(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
