package app.ui.bind;

import androidx.compose.runtime.Composer;

import bl.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Holds every argument so o_2.l (the bind-account dialog) can be called again with a composer supplied
 * later. invoke always returns Unit.
 */
public final class BindDeviceBody implements Function2 {
    public final boolean enabled;
    public final Function0 onCancel;
    public final Function0 onRetry;
    public final Function0 onConfirm;
    public final boolean visible;
    public final int changedFlags;

    public BindDeviceBody(boolean enabled, boolean visible, Function0 onConfirm, Function0 onCancel, Function0 onRetry, int changedFlags) {
        this.enabled = enabled;
        this.visible = visible;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is ignored. The stored changedFlags is passed with bit 0 set before
        // updateChangedFlags.
        o_2.l(this.enabled, this.visible, this.onConfirm, this.onCancel, this.onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
