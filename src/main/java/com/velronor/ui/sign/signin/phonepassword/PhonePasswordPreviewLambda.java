/*
 * Adapts the LoadingDialog composable to the two-argument Function2 form, carrying the enabled
 * flag and changed-flags captured at construction.
 */
package com.velronor.ui.sign.signin.phonepassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PhonePasswordPreviewLambda implements Function2 {

    public final boolean enabled;
    public final int flags;

    public PhonePasswordPreviewLambda(boolean enabled, int flags) {
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The second argument must be an Integer, but its value is unused; the stored flags get
        // bit 0 set and go through updateChangedFlags instead.
        PhonePasswordScreenKt.LoadingDialog(this.enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
