/*
 * Maps microphone gain and EQ settings to codes: channel gains at 0x0 to 0x2, preset and master at
 * 0x3 to 0x4, five user bands at 0x5 to 0x13, and a bitmap entry at 0x31. fromCode turns a
 * received code back into a constant and returns null for any code it does not list.
 */
package com.solvifen.swiss.sdk.protocol;

public enum MicEqParam {
    MIC_LEFT_CHANNEL_G(0x0),
    MIC_RIGHT_CHANNEL_G(0x1),
    MIC_BOTH_CHANNEL_G(0x2),
    SYS_PRESET_EQ(0x3),
    USR_DEFINE_MASTER_G(0x4),
    /**
     * Each band takes three consecutive codes in F, G, Q order, so band n starts at 0x5 + 3 × (n −
     * 1). For band 4 that is 0x5 + 9 = 0xE, with G at 0xF and Q at 0x10.
     */
    USR_DEF_F_BAND1(0x5),
    USR_DEF_G_BAND1(0x6),
    USR_DEF_Q_BAND1(0x7),
    USR_DEF_F_BAND2(0x8),
    USR_DEF_G_BAND2(0x9),
    USR_DEF_Q_BAND2(0xA),
    USR_DEF_F_BAND3(0xB),
    USR_DEF_G_BAND3(0xC),
    USR_DEF_Q_BAND3(0xD),
    USR_DEF_F_BAND4(0xE),
    USR_DEF_G_BAND4(0xF),
    USR_DEF_Q_BAND4(0x10),
    USR_DEF_F_BAND5(0x11),
    USR_DEF_G_BAND5(0x12),
    USR_DEF_Q_BAND5(0x13),
    /**
     * No constant has a code from 0x14 through 0x30, so fromCode returns null for all of them.
     */
    MIC_SPK_ACTIVEBITMAP(0x31);



    private int code;

    public int getCode() {
        return code;
    }

    public static MicEqParam fromCode(int code) {
        switch (code) {
            case 0x0:
                return MIC_LEFT_CHANNEL_G;
            case 0x1:
                return MIC_RIGHT_CHANNEL_G;
            case 0x2:
                return MIC_BOTH_CHANNEL_G;
            case 0x3:
                return SYS_PRESET_EQ;
            case 0x4:
                return USR_DEFINE_MASTER_G;

            case 0x5:
                return USR_DEF_F_BAND1;
            case 0x6:
                return USR_DEF_G_BAND1;
            case 0x7:
                return USR_DEF_Q_BAND1;
            case 0x8:
                return USR_DEF_F_BAND2;
            case 0x9:
                return USR_DEF_G_BAND2;
            case 0xA:
                return USR_DEF_Q_BAND2;
            case 0xB:
                return USR_DEF_F_BAND3;
            case 0xC:
                return USR_DEF_G_BAND3;
            case 0xD:
                return USR_DEF_Q_BAND3;
            case 0xE:
                return USR_DEF_F_BAND4;
            case 0xF:
                return USR_DEF_G_BAND4;
            case 0x10:
                return USR_DEF_Q_BAND4;
            case 0x11:
                return USR_DEF_F_BAND5;
            case 0x12:
                return USR_DEF_G_BAND5;
            case 0x13:
                return USR_DEF_Q_BAND5;
            case 0x31:
                return MIC_SPK_ACTIVEBITMAP;
        }
        return null;
    }

    MicEqParam(int code) {
        this.code = code;
    }
}
