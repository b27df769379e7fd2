/*
 * Fixes the arguments of one ComposeUiComponents.ConfirmDialog call: the enabled flag, four
 * strings and two callbacks. Each invoke casts its first argument to Composer, ignores the second,
 * and forwards the stored values with changed after bit 0 is set and updateChangedFlags is
 * applied.
 */
package com.velronor.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays ComposeUiComponents.ConfirmDialog with the stored strings and callbacks. Unlike the other invokers,
 * it carries a single flag value and no changedDefault.
 */
public final class LabeledFieldInvoker implements Function2 {
    public final boolean enabled;
    public final String label;
    public final String placeholder;
    public final String helperText;
    public final String value;
    public final Function0 onValueChange;
    public final Function0 onDone;
    /**
     * The only flag word here; a stored 0 becomes 1 before updateChangedFlags runs.
     */
    public final int changed;

    public LabeledFieldInvoker(boolean enabled, String label, String placeholder, String helperText, String value, Function0 onValueChange, Function0 onDone, int changed) {
        this.enabled = enabled;
        this.label = label;
        this.placeholder = placeholder;
        this.helperText = helperText;
        this.value = value;
        this.onValueChange = onValueChange;
        this.onDone = onDone;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // label, placeholder, helperText and value are all String, so swapping two of them would
        // still compile yet pass the wrong text.
        ComposeUiComponents.ConfirmDialog(enabled, label, placeholder, helperText, value, onValueChange, onDone, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
