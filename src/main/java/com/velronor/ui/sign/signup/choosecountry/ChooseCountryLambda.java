/*
 * Adapts one of two composables that take the same text and two callbacks to the Function2 form.
 * Kind 0 calls ChooseCountryContent, and any other kind calls DialogComposables.showActionButton.
 * Both receive text, onClick and onConfirm in that order, plus the stored flags with bit 0 set,
 * passed through updateChangedFlags.
 */
package com.velronor.ui.sign.signup.choosecountry;

import app.ble.DialogComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ChooseCountryLambda implements Function2 {

    public final int kind;
    public final String text;
    public final Function0 onClick;
    public final Function0 onConfirm;
    public final int flags;

    /**
     * No argument is checked, so a null text or callback is passed on to the composable as it is.
     */
    public ChooseCountryLambda(String text, Function0 onClick, Function0 onConfirm, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.onClick = onClick;
        this.onConfirm = onConfirm;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The second invoke argument must be an Integer, but only the stored flags reach
                // the composable.
                ChooseCountryScreenKt.ChooseCountryContent(this.text, this.onClick, this.onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Reached for every kind other than 0, with the same three values
                // ChooseCountryContent would get.
                DialogComposables.showActionButton(this.text, this.onClick, this.onConfirm, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return unit;
        }
    }
}
