/*
 * Maps device model codes to constants in the hex groups 0x0 to 0x1, 0x10, 0x20, 0x30 to 0x34 and
 * 0x40 to 0x46. The enum has no getter for its code, so lookup runs only from code to constant,
 * through fromCode.
 */
package com.solvifen.swiss.sdk.protocol;

public enum DeviceModel {
    ALAYA_SILVER(0x0),
    ALAYA_PRO(0x1),
    S_MIC(0x10),
    K_MIC(0x20),
    K_HEADSET(0x30),
    K_SOLO(0x31),
    MI_SOLO(0x32),
    XIAO_MAN(0x33),        //小满
    BZ_SET(0x34),
    M_MIKE(0x40),
    DIVINA(0x41),
    M_MIKE_SLV(0x42),
    UAT_SILVER(0x43),
    HBM_SILVER(0x44),
    M_MIKE_SLV_1(0x45),
    M_MIKE_SLV_2(0x46),
    ;

    private int code;

    DeviceModel(int code) {
        this.code = code;
    }

    /**
     * Each case mirrors a constructor argument. A new model needs both, or its code decodes as
     * ALAYA_SILVER.
     */
    public static DeviceModel fromCode(int code) {
        switch (code) {
            case 0x0:
                return ALAYA_SILVER;
            case 0x1:
                return ALAYA_PRO;
            case 0x10:
                return S_MIC;
            case 0x20:
                return K_MIC;
            case 0x30:
                return K_HEADSET;
            case 0x31:
                return K_SOLO;
            case 0x32:
                return MI_SOLO;
            case 0x33:
                return XIAO_MAN;
            case 0x34:
                return BZ_SET;

            case 0x40:
                return M_MIKE;
            case 0x41:
                return DIVINA;
            case 0x42:
                return M_MIKE_SLV;
            case 0x43:
                return UAT_SILVER;
            case 0x44:
                return HBM_SILVER;
            case 0x45:
                return M_MIKE_SLV_1;
            case 0x46:
                return M_MIKE_SLV_2;
        }
        // Unmatched codes, such as 0x2 or 0x35, return ALAYA_SILVER, the same as code 0x0, rather
        // than null.
        return ALAYA_SILVER;
    }
}
