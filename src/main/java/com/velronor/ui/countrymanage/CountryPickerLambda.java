/*
 * Stores the arguments of the country manage list composable: items, query, selected index,
 * expanded flag and four callbacks. When Compose restarts it, invoke calls
 * AppHelpers.showCountryManageList with them and the supplied composer.
 */
package com.velronor.ui.countrymanage;

import app.helpers.AppHelpers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class CountryPickerLambda implements Function2 {
    public final List items;
    public final String query;
    public final int selectedIndex;
    public final boolean expanded;
    public final Function0 onBack;
    /**
     * A four-argument callback, matching the shape of the handler that CountrySearchLambda kind 0
     * and CountryActionLambda kind 0 call.
     */
    public final Function4 onDrag;
    /**
     * A three-argument callback, matching the shape CountryActionLambda kind 1 calls with an index
     * and two zero floats.
     */
    public final Function3 onRelease;
    public final Function0 onDismiss;
    public final int changed;

    public CountryPickerLambda(List items, String query, int selectedIndex, boolean expanded, Function0 onBack, Function4 onDrag, Function3 onRelease, Function0 onDismiss, int changed) {
        this.items = items;
        this.query = query;
        this.selectedIndex = selectedIndex;
        this.expanded = expanded;
        this.onBack = onBack;
        this.onDrag = onDrag;
        this.onRelease = onRelease;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        // The flags passed in are ignored, and the stored mask with bit 0 set forces the body to
        // run.
        AppHelpers.showCountryManageList(this.items, this.query, this.selectedIndex, this.expanded, this.onBack, this.onDrag, this.onRelease, this.onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
