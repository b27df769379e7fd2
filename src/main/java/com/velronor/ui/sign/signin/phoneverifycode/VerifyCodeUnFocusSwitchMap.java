/*
 * Builds a lookup from UnFocusType ordinal, once when the class loads: Account maps to 1,
 * VerifyCode to 2, and the other constants to 0.
 */
package com.velronor.ui.sign.signin.phoneverifycode;

public abstract class VerifyCodeUnFocusSwitchMap {

    // Maps UnFocusType ordinals to switch case indices
    public static final int[] $SwitchMap$com$velronor$ui$sign$signin$phoneverifycode$UnFocusType;

    static {
        int[] map = new int[UnFocusType.values().length];
        try {
            // A NoSuchFieldError for a missing constant is swallowed, leaving that entry 0.
            map[UnFocusType.Account.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[UnFocusType.VerifyCode.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$velronor$ui$sign$signin$phoneverifycode$UnFocusType = map;
    }
}
