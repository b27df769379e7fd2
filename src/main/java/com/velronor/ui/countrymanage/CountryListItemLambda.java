/*
 * Stores the arguments of a reposition hint composable: its modifier, a checked flag, text, a
 * position and confirm and cancel actions. When Compose restarts that scope, invoke replays the
 * call to AppHelpers.showRepositionHint with the supplied composer.
 */
package com.velronor.ui.countrymanage;

import app.helpers.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CountryListItemLambda implements Function2 {
    public final Modifier modifier;
    public final boolean checked;
    public final String text;
    public final int position;
    /**
     * The two actions are forwarded as they are, so the same instances reach the composable on
     * every restart.
     */
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final int changed;

    public CountryListItemLambda(Modifier modifier, boolean checked, String text, int position, Function0 onConfirm, Function0 onCancel, int changed) {
        this.modifier = modifier;
        this.checked = checked;
        this.text = text;
        this.position = position;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        // changed with bit 0 set makes the replayed call run its body; the flags argument received
        // by invoke plays no part.
        AppHelpers.showRepositionHint(this.modifier, this.checked, this.text, this.position, this.onConfirm, this.onCancel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
