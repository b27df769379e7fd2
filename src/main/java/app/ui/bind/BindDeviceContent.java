/*
 * Stores every argument of the composable call f_2.a so Compose can repeat that call during
 * recomposition with the Composer it supplies then. invoke casts its first argument to Composer,
 * passes the stored values in order together with the adjusted change flags, and returns Unit. The
 * caller supplies the change bitmask once at construction, and every later invoke reuses it
 * unchanged.
 */
package app.ui.bind;

import android.support.v4.media.session.f_2;

import androidx.compose.runtime.Composer;

import com.velronor.ui.binddevice.BindStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class BindDeviceContent implements Function2 {
    public final int titleRes;
    public final boolean enabled;
    public final int iconRes;
    public final float scale;
    public final Function0 onUnbind;
    public final Function0 onBind;
    public final BindStatus status;
    public final String label;
    public final int changedFlags;

    /**
     * The constructor's parameter order differs from the field declaration order but matches the
     * argument order that invoke uses for f_2.a.
     */
    public BindDeviceContent(boolean enabled, int titleRes, int iconRes, String label, BindStatus status, Function0 onBind, Function0 onUnbind, float scale, int changedFlags) {
        this.enabled = enabled;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.label = label;
        this.status = status;
        this.onBind = onBind;
        this.onUnbind = onUnbind;
        this.scale = scale;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The Integer argument is unboxed but not used. The stored changedFlags is passed on
        // instead, with bit 0 set before updateChangedFlags.
        f_2.a(this.enabled, this.titleRes, this.iconRes, this.label, this.status, this.onBind, this.onUnbind, this.scale, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
