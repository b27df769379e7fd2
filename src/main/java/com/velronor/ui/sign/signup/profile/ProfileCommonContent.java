/*
 * Holds the arguments of one composable call and makes that call whenever invoke runs with a
 * Composer. Both branches pass the same stored title, onClick and adjusted change flags; only kind
 * picks the target.
 */
package com.velronor.ui.sign.signup.profile;

import com.velronor.utils.ComposeUiComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * kind 0 draws AvatarRow; any other kind draws SwitchMethodButton with the same title and onClick.
 */
public final class ProfileCommonContent implements Function2 {
    public final int kind;
    public final String title;
    public final Function0 onClick;
    public final int changed;

    /**
     * Parameters come as changed, kind, title, onClick, which differs from the field order, so
     * callers pass the flags first.
     */
    public ProfileCommonContent(int changed, int kind, String title, Function0 onClick) {
        this.kind = kind;
        this.title = title;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                // Sets the lowest bit of the captured flags, which Compose treats as forcing the
                // call, then normalises them through updateChangedFlags; the default branch does
                // the same.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProfileScreenComponents.AvatarRow(this.title, this.onClick, composer, $dirty);
                return Unit.INSTANCE;
            }
            default: {
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeUiComponents.SwitchMethodButton(this.title, this.onClick, composer, $dirty);
                return Unit.INSTANCE;
            }
        }
    }
}
