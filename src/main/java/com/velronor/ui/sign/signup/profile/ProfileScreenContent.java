/*
 * Holds all the arguments of a ProfileSection call and makes that call when invoked with a
 * Composer, passing title, titleResId, subtitle and the three callbacks in constructor order.
 */
package com.velronor.ui.sign.signup.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProfileScreenContent implements Function2 {
    public final String title;
    public final int titleResId;
    public final String subtitle;
    public final Function1 onSelect;
    public final Function0 onBack;
    public final Function0 onNext;
    public final int changed;

    /**
     * Parameter order is the same order in which ProfileSection receives them, with changed last.
     */
    public ProfileScreenContent(String title, int titleResId, String subtitle, Function1 onSelect, Function0 onBack, Function0 onNext, int changed) {
        this.title = title;
        this.titleResId = titleResId;
        this.subtitle = subtitle;
        this.onSelect = onSelect;
        this.onBack = onBack;
        this.onNext = onNext;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORs bit 0 into the stored flags and normalises them, so each invocation uses the flags
        // captured at construction, not the Integer passed as the second argument.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ProfileScreenComponents.ProfileSection(this.title, this.titleResId, this.subtitle, this.onSelect, this.onBack, this.onNext, composer, $dirty);
        return Unit.INSTANCE;
    }
}
