/*
 * Maps device button and jack events to the codes 0x0 through 0x1C, one per constant in
 * declaration order. getCode gives the code for a constant, and fromCode turns a received code
 * back into a constant. The two directions are kept in step by hand, so the constructor argument
 * and the switch case must match for every constant.
 */
package com.solvifen.swiss.sdk.protocol;

public enum ButtonEvent {
    POWER_BUTTON(0x0),
    RECORD_BUTTON(0x1),
    PLAY_PAUSE_BUTTON(0x2),
    VOLUME_UP_BUTTON(0x3),
    VOLUME_DOWN_BUTTON(0x4),
    FORWARD_BUTTON(0x5),
    BACKWARD_BUTTON(0x6),
    JACK_3PIN_INSERT(0x7),
    JACK_CTIA_INSERT(0x8),
    JACK_OMTP_INSERT(0x9),
    JACK_UNPLUGGED(0xA),
    EXT_KMIKE_PLUGGED(0xB),
    EXT_KMIKE_UNPLUGGED(0xC),
    BUTTON_PRESSED(0xD),       //按键按下（瞬间按键）
    BUTTON_RELEASE(0xE),       //按键抬起（瞬间按键）
    MFB_SINGLE_PRESS(0xF),
    MFB_DOUBLE_PRESS(0x10),
    MFB_LONG_PRESS(0x11),
    MFB_VLONG_PRESS(0x12),
    MFB_VVLONG_PRESS(0x13),
    MFB_TRIPLE_PRESS(0x14),

    /**
     * Codes 0x15 and 0x16 repeat the press and release pair of 0xD and 0xE under the CFB prefix,
     * but they are distinct codes and decode to distinct constants.
     */
    CFB_BUTTON_PRESSED(0x15),    //按键按下
    CFB_BUTTON_RELEASE(0x16),    //按键抬起

    CFB_SINGLE_PRESS(0x17),      //单击
    CFB_DOUBLE_PRESS(0x18),      //双击
    CFB_LONG_PRESS(0x19),        //长按
    CFB_VLONG_PRESS(0x1A),       //超长按
    CFB_VVLONG_PRESS(0x1B),      //超超长按
    CFB_TRIPLE_PRESS(0x1C);      //三击



    /**
     * Set only by the constructor. ordinal() currently equals it for every constant, but the
     * protocol value is this code, not the ordinal.
     */
    private int code;

    public int getCode() {
        return code;
    }


    /**
     * Adding a constant needs a matching case here as well, or its code decodes to POWER_BUTTON.
     * For example, 0x19 returns CFB_LONG_PRESS.
     */
    public static ButtonEvent fromCode(int code) {
        switch (code) {
            case 0x0:
                return POWER_BUTTON;
            case 0x1:
                return RECORD_BUTTON;
            case 0x2:
                return PLAY_PAUSE_BUTTON;
            case 0x3:
                return VOLUME_UP_BUTTON;
            case 0x4:
                return VOLUME_DOWN_BUTTON;
            case 0x5:
                return FORWARD_BUTTON;
            case 0x6:
                return BACKWARD_BUTTON;
            case 0x7:
                return JACK_3PIN_INSERT;
            case 0x8:
                return JACK_CTIA_INSERT;
            case 0x9:
                return JACK_OMTP_INSERT;
            case 0xA:
                return JACK_UNPLUGGED;
            case 0xB:
                return EXT_KMIKE_PLUGGED;
            case 0xC:
                return EXT_KMIKE_UNPLUGGED;
            case 0xD:
                return BUTTON_PRESSED;
            case 0xE:
                return BUTTON_RELEASE;
            case 0xF:
                return MFB_SINGLE_PRESS;
            case 0x10:
                return MFB_DOUBLE_PRESS;
            case 0x11:
                return MFB_LONG_PRESS;
            case 0x12:
                return MFB_VLONG_PRESS;
            case 0x13:
                return MFB_VVLONG_PRESS;
            case 0x14:
                return MFB_TRIPLE_PRESS;

            case 0x15:
                return CFB_BUTTON_PRESSED;
            case 0x16:
                return CFB_BUTTON_RELEASE;
            case 0x17:
                return CFB_SINGLE_PRESS;

            case 0x18:
                return CFB_DOUBLE_PRESS;
            case 0x19:
                return CFB_LONG_PRESS;
            case 0x1A:
                return CFB_VLONG_PRESS;
            case 0x1B:
                return CFB_VVLONG_PRESS;
            case 0x1C:
                return CFB_TRIPLE_PRESS;


        }
        // Any code without a case, such as 0x1D or a negative value, ends here and yields
        // POWER_BUTTON, the same result as 0x0.
        return POWER_BUTTON;
    }

    ButtonEvent(int code) {
        this.code = code;
    }
}
