/*
 * Builds, once at class load, a lookup from each UnFocusType constant's ordinal to a fixed case
 * number from 1 to 4, so a switch keyed through this array does not depend on the enum's
 * declaration order.
 */
package com.velronor.ui.sign.signup.phone;

import com.velronor.ui.sign.signin.phoneverifycode.UnFocusType;

// Maps UnFocusType ordinals to the case numbers used by switch statements.
public abstract class UnFocusTypeSwitchMap {
    public static final int[] $SwitchMap$com$velronor$ui$sign$signin$phoneverifycode$UnFocusType;

    static {
        // Sized to the runtime enum; any constant not assigned below keeps 0, which matches none
        // of the numbered cases.
        int[] map = new int[UnFocusType.values().length];
        // Each assignment is guarded separately, so a constant missing at run time raises a
        // NoSuchFieldError that is swallowed, and only that entry stays 0.
        try {
            map[UnFocusType.Account.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[UnFocusType.Password.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[UnFocusType.VerifyPassword.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[UnFocusType.VerifyCode.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$velronor$ui$sign$signin$phoneverifycode$UnFocusType = map;
    }
}
