/*
 * Stores a modifier, an int index and two callbacks, and on each invoke passes them with the given
 * Composer to ComposeUiComponents.BackActionBar. The second invoke argument is ignored and Unit is
 * returned.
 */
package com.velronor.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Captures the arguments of ComposeUiComponents.BackActionBar so the call can run again later with the same
 * modifier, index and callbacks.
 */
public final class ModifiedContentInvoker implements Function2 {
    public final Modifier modifier;
    /**
     * Forwarded unchanged; no range check is made on it here.
     */
    public final int index;
    public final Function0 onClick;
    public final Function0 content;
    public final int changed;
    public final int changedDefault;

    public ModifiedContentInvoker(Modifier modifier, int index, Function0 onClick, Function0 content, int changed, int changedDefault) {
        this.modifier = modifier;
        this.index = index;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // changed gets bit 0 before updateChangedFlags, e.g. 2 becomes 3; changedDefault goes
        // through as stored.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ComposeUiComponents.BackActionBar(modifier, index, onClick, content, composer, updatedChanged, changedDefault);
        return Unit.INSTANCE;
    }
}
