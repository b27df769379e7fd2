package app.theme;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import theme.AppTheme;

/**
 * Function2 receiving a composer and an Integer of change flags; each call reruns
 * AppTheme.invoke with the values captured at construction.
 */
public final class ComposableInvoker implements Function2 {
    public final boolean enabled;
    public final boolean checked;
    public final ComposableLambda style;
    public final int changed;
    public final int changedBits;

    public ComposableInvoker(boolean enabled, boolean checked, ComposableLambda style, int changed, int changedBits) {
        this.enabled = enabled;
        this.checked = checked;
        this.style = style;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Bit 0 of the stored flags is forced on before they go to the theme.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ComposableLambda currentStyle = this.style;
        int bits = this.changedBits;
        AppTheme.INSTANCE.invoke(enabled, checked, (Function2) currentStyle, composer, updatedChanged, bits);
        return Unit.INSTANCE;
    }
}
