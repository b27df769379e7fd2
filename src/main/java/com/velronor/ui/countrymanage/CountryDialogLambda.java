/*
 * Stores every argument of a country selector composable so that Compose can call it again when it
 * restarts that scope. invoke hands the stored values unchanged, together with the supplied
 * composer, to AppHelpers.showCountrySelector. The incoming flags argument is only unboxed.
 * changed is ORed with 1 before updateChangedFlags, changed1 is passed through updateChangedFlags
 * without that bit, and defaults is passed as it is.
 */
package com.velronor.ui.countrymanage;

import app.helpers.AppHelpers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CountryDialogLambda implements Function2 {
    public final int mode;
    public final boolean visible;
    public final List items;
    public final String query;
    public final int selectedIndex;
    public final long color;
    public final boolean expanded;
    public final Function0 onBack;
    public final Function3 itemContent;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public CountryDialogLambda(int mode, boolean visible, List items, String query, int selectedIndex, long color, boolean expanded, Function0 onBack, Function3 itemContent, Function0 onConfirm,
            Function0 onDismiss, int changed, int changed1, int defaults) {
        this.mode = mode;
        this.visible = visible;
        this.items = items;
        this.query = query;
        this.selectedIndex = selectedIndex;
        this.color = color;
        this.expanded = expanded;
        this.onBack = onBack;
        this.itemContent = itemContent;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        // Setting the lowest bit of changed is the Compose signal that forces the restarted call
        // to run its body rather than skip it.
        AppHelpers.showCountrySelector(this.mode, this.visible, this.items, this.query, this.selectedIndex, this.color, this.expanded, this.onBack, this.itemContent, this.onConfirm, this.onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
