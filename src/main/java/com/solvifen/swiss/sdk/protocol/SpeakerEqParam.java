/*
 * Maps speaker volume and EQ settings to codes 0x0 through 0x13. The layout matches the microphone
 * parameters, but there is no bitmap entry. The two enums are separate types even where codes and
 * names line up, such as SYS_PRESET_EQ at 0x3, so a constant of one cannot be passed where the
 * other is expected.
 */
package com.solvifen.swiss.sdk.protocol;

public enum SpeakerEqParam {
    SPK_VOLUME_LEFT_CHANNEL(0x0),
    SPK_VOLUME_RIGHT_CHANNEL(0x1),
    SPK_VOLUME_BOTH_CHANNEL(0x2),
    SYS_PRESET_EQ(0x3),
    USER_DEFINE_MASTER_G(0x4),
    /**
     * Bands use three consecutive codes each, in F, G, Q order. Band n begins at 0x5 + 3 × (n −
     * 1), so band 2 is 0x8, 0x9 and 0xA.
     */
    USER_DEF_F_BAND1(0x5),
    USER_DEF_G_BAND1(0x6),
    USER_DEF_Q_BAND1(0x7),
    USER_DEF_F_BAND2(0x8),
    USER_DEF_G_BAND2(0x9),
    USER_DEF_Q_BAND2(0xA),
    USER_DEF_F_BAND3(0xB),
    USER_DEF_G_BAND3(0xC),
    USER_DEF_Q_BAND3(0xD),
    USER_DEF_F_BAND4(0xE),
    USER_DEF_G_BAND4(0xF),
    USER_DEF_Q_BAND4(0x10),
    USER_DEF_F_BAND5(0x11),
    USER_DEF_G_BAND5(0x12),
    USER_DEF_Q_BAND5(0x13);

    private int code;

    public int getCode() {
        return code;
    }

    public static SpeakerEqParam fromCode(int code) {
        switch (code) {
            case 0x0:
                return SPK_VOLUME_LEFT_CHANNEL;
            case 0x1:
                return SPK_VOLUME_RIGHT_CHANNEL;
            case 0x2:
                return SPK_VOLUME_BOTH_CHANNEL;
            case 0x3:
                return SYS_PRESET_EQ;
            case 0x4:
                return USER_DEFINE_MASTER_G;

            case 0x5:
                return USER_DEF_F_BAND1;
            case 0x6:
                return USER_DEF_G_BAND1;
            case 0x7:
                return USER_DEF_Q_BAND1;
            case 0x8:
                return USER_DEF_F_BAND2;
            case 0x9:
                return USER_DEF_G_BAND2;
            case 0xA:
                return USER_DEF_Q_BAND2;
            case 0xB:
                return USER_DEF_F_BAND3;
            case 0xC:
                return USER_DEF_G_BAND3;
            case 0xD:
                return USER_DEF_Q_BAND3;
            case 0xE:
                return USER_DEF_F_BAND4;
            case 0xF:
                return USER_DEF_G_BAND4;
            case 0x10:
                return USER_DEF_Q_BAND4;
            case 0x11:
                return USER_DEF_F_BAND5;
            case 0x12:
                return USER_DEF_G_BAND5;
            case 0x13:
                return USER_DEF_Q_BAND5;
        }
        // Any code below 0x0 or above 0x13 returns null, including 0x31, which MicEqParam accepts.
        return null;
    }

    SpeakerEqParam(int code) {
        this.code = code;
    }
}
