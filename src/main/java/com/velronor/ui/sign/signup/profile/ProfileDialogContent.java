/*
 * Stores the arguments for one of two profile dialogs and draws that dialog when invoked with a
 * Composer. The constructor used fixes kind, and kind decides both which dialog is drawn and how
 * the loosely typed value and onAction fields are cast back.
 */
package com.velronor.ui.sign.signup.profile;

import java.time.LocalDate;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProfileDialogContent implements Function2 {
    // 0: birthday picker, otherwise photo picker dialog
    public final int kind;
    /**
     * Holds a LocalDate for kind 0 and a Function0 for kind 1.
     */
    public final Object value;
    public final boolean show;
    public final Function0 onDismiss;
    /**
     * Holds a Function1 for kind 0 and a Function0 for kind 1; the casts in invoke rely on this
     * pairing.
     */
    public final Function onAction;
    public final int changed;

    /**
     * Sets kind 0 so that invoke treats value as a LocalDate and onAction as a Function1.
     */
    public ProfileDialogContent(LocalDate value, boolean show, Function0 onDismiss, Function1 onAction, int changed) {
        this.kind = 0;
        this.value = value;
        this.show = show;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Both kinds set the lowest flag bit and pass the result through
                // updateChangedFlags before the call.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileScreenComponents.BirthdayPicker((LocalDate) this.value, this.show, this.onDismiss, (Function1) this.onAction, composer, $dirty);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Here value is passed third, after onDismiss, and cast to Function0; an instance
                // built by the second constructor always satisfies this cast.
                ProfileScreenComponents.PhotoPickerDialog(this.show, this.onDismiss, (Function0) this.value, (Function0) this.onAction, composer, $dirty);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Sets kind 1; kind is final and is set only here and in the other constructor, so an instance
     * never switches dialog type.
     */
    public ProfileDialogContent(boolean show, Function0 onDismiss, Function0 value, Function0 onAction, int changed) {
        this.kind = 1;
        this.show = show;
        this.onDismiss = onDismiss;
        this.value = value;
        this.onAction = onAction;
        this.changed = changed;
    }
}
