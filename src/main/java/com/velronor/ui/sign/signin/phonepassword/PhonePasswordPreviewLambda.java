package com.velronor.ui.sign.signin.phonepassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows LoadingDialog with the stored enabled flag. The flags passed on always have the low bit
 * set.
 */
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
        PhonePasswordScreenKt.LoadingDialog(this.enabled, (androidx.compose.runtime.k) obj, androidx.compose.runtime.x_2.G(this.flags | 1));
        return Unit.INSTANCE;
    }
}
