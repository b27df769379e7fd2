/*
 * Captures a text, a label id and a click handler, and when invoked with a Composer draws one
 * InfoRow from them.
 */
package com.velronor.ui.sign.signup.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ProfileFieldContent implements Function2 {
    public final String text;
    public final int labelResId;
    public final Function0 onClick;
    public final int changed;

    /**
     * Takes labelResId and changed before text and onClick, which differs from the field order.
     */
    public ProfileFieldContent(int labelResId, int changed, String text, Function0 onClick) {
        this.text = text;
        this.labelResId = labelResId;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The captured flags get bit 0 set and pass through updateChangedFlags before reaching
        // InfoRow.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ProfileScreenComponents.InfoRow(this.text, this.labelResId, this.onClick, composer, $dirty);
        return Unit.INSTANCE;
    }
}
