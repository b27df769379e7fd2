/*
 * Builds, once at class load, a table from UnFocusType ordinal to a small case number: Account
 * gives 1, Password gives 2, and every other constant stays 0.
 */
package com.velronor.ui.sign.signin.phonepassword;

import com.velronor.ui.sign.signin.phoneverifycode.UnFocusType;

public abstract class UnFocusTypeSwitchMap {

    // Maps UnFocusType ordinals to switch case indices
    public static final int[] $SwitchMap$com$velronor$ui$sign$signin$phoneverifycode$UnFocusType;

    static {
        int[] map = new int[UnFocusType.values().length];
        try {
            // If a constant is absent from UnFocusType at run time, the NoSuchFieldError is
            // swallowed and its slot stays 0.
            map[UnFocusType.Account.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            map[UnFocusType.Password.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$velronor$ui$sign$signin$phoneverifycode$UnFocusType = map;
    }
}
