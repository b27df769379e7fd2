/*
 * Maps each UnFocusType ordinal to a case number, 1 for Account and 2 for Password, for switch
 * statements over that enum.
 */
package com.velronor.ui.sign.signin.email;

import com.velronor.ui.sign.signin.phoneverifycode.UnFocusType;

/* Maps UnFocusType ordinals to switch case indices. */
public abstract class UnFocusTypeMap {
    public static final int[] $SwitchMap$com$velronor$ui$sign$signin$phoneverifycode$UnFocusType;

    static {
        // Entries not set stay 0, so any other constant falls to a switch's default branch.
        int[] mapping = new int[UnFocusType.values().length];
        try {
            mapping[UnFocusType.Account.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[UnFocusType.Password.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$velronor$ui$sign$signin$phoneverifycode$UnFocusType = mapping;
    }
}
