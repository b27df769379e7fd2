/*
 * Captures four booleans, three callbacks and change flags, and on invoke passes them unchanged
 * and in the same order to GenderPicker along with the given Composer.
 */
package com.velronor.ui.sign.signup.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProfileSheetContent implements Function2 {
    public final boolean enabled;
    public final boolean expanded;
    public final boolean visible;
    public final boolean loading;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function1 onSelect;
    public final int changed;

    /**
     * The booleans are positional, so swapping enabled, expanded, visible or loading at a call
     * site still compiles but passes the wrong state to GenderPicker.
     */
    public ProfileSheetContent(boolean enabled, boolean expanded, boolean visible, boolean loading, Function0 onDismiss, Function0 onConfirm, Function1 onSelect, int changed) {
        this.enabled = enabled;
        this.expanded = expanded;
        this.visible = visible;
        this.loading = loading;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags get their lowest bit set and then go through updateChangedFlags; the
        // Integer second argument does not alter them.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ProfileScreenComponents.GenderPicker(this.enabled, this.expanded, this.visible, this.loading, this.onDismiss, this.onConfirm, this.onSelect, composer, $dirty);
        return Unit.INSTANCE;
    }
}
