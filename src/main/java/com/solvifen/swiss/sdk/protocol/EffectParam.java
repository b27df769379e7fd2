/*
 * Maps the seven effect parameters to the consecutive codes 0x0 through 0x6, one per constant in
 * declaration order.
 */
package com.solvifen.swiss.sdk.protocol;

/**
 * 对应双声道音效
 */
public enum EffectParam {
    REVB_TYPE(0x0),     //混响类型
    REVB_RATIO(0x1),    //干湿比
    MUSIC_MIXER(0x2),
    MUSIC_BACKOFF(0x3),  // 背景音乐衰减值
    MUSIC_DEVOCAL(0x4),
    DSP_SIGFLOW_BITMAP(0x5),
    SOUND_EFFECT(0x6);

    private int code;

    EffectParam(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
