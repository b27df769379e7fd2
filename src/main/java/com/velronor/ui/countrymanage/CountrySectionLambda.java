/*
 * Stores the arguments of a country list content composable: items, query, selected index,
 * expanded flag, a back action, an item content builder and a dismiss action. When Compose
 * restarts the scope, invoke calls AppHelpers.showCountryListContent with them and the supplied
 * composer.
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

public final class CountrySectionLambda implements Function2 {
    public final List items;
    public final String query;
    public final int selectedIndex;
    public final boolean expanded;
    public final Function0 onBack;
    /**
     * A three-argument builder forwarded untouched to the list content, which decides how each
     * item is rendered.
     */
    public final Function3 itemContent;
    public final Function0 onDismiss;
    public final int changed;

    public CountrySectionLambda(List items, String query, int selectedIndex, boolean expanded, Function0 onBack, Function3 itemContent, Function0 onDismiss, int changed) {
        this.items = items;
        this.query = query;
        this.selectedIndex = selectedIndex;
        this.expanded = expanded;
        this.onBack = onBack;
        this.itemContent = itemContent;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        ((Integer) changedFlags).intValue();
        // The stored changed mask, with bit 0 set so the body runs, replaces the incoming flags.
        AppHelpers.showCountryListContent(this.items, this.query, this.selectedIndex, this.expanded, this.onBack, this.itemContent, this.onDismiss, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
