/*
 * Builds a lookup table from BindStatus ordinals to fixed case numbers 1 through 7, for switch
 * statements over BindStatus. Slots for constants not listed here stay 0.
 */
package app.ui.bind;

import com.velronor.ui.binddevice.BindStatus;

public abstract class BindStatusSwitchMap {
    /**
     * Indexed by ordinal(); for example, the slot at BindStatus.BindFailed.ordinal() holds 3,
     * whatever that ordinal is.
     */
    public static final int[] $SwitchMap$com$velronor$ui$binddevice$BindStatus;

    static {
        int[] iArr2 = new int[BindStatus.values().length];
        try {
            // Each assignment is caught separately, so a constant that is missing at run time
            // leaves its slot 0 instead of failing class initialization.
            iArr2[BindStatus.Binding.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[BindStatus.BindSuccessFul.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[BindStatus.BindFailed.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[BindStatus.Unbind.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[BindStatus.Unbinding.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[BindStatus.UnbindSuccessful.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            iArr2[BindStatus.UnbindFailed.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$velronor$ui$binddevice$BindStatus = iArr2;
    }
}
