/*
 * Builds, once when the class loads, a table from UnFocusType ordinals to fixed case numbers: 1
 * for Account, 2 for Password and 3 for VerifyPassword, with any other constant mapped to 0.
 */
package com.velronor.ui.sign.signup.email;

import com.velronor.ui.sign.signin.phoneverifycode.UnFocusType;

public abstract class UnFocusTypeSwitchMap {
    public static final int[] $SwitchMap$com$velronor$ui$sign$signin$phoneverifycode$UnFocusType;

    static {
        int[] map = new int[UnFocusType.values().length];

        // Each entry has its own try, so a constant missing at run time (NoSuchFieldError) leaves
        // only its own slot at 0.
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

        $SwitchMap$com$velronor$ui$sign$signin$phoneverifycode$UnFocusType = map;
    }
}
