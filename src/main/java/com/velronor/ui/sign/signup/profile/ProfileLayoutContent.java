package com.velronor.ui.sign.signup.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.foundation.layout.SizeKt;

public final class ProfileLayoutContent implements Function2 {
    public final boolean enabled;
    public final Function1 onValueChange;
    public final boolean checked;
    public final boolean visible;
    public final Function0 onClick;

    public ProfileLayoutContent(boolean enabled, Function1 onValueChange, boolean checked, boolean visible, Function0 onClick) {
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.checked = checked;
        this.visible = visible;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The else branch runs only when the low two bits of obj2 are exactly 2 and skipping is
        // true; every other combination composes the layout.
        if ((((Integer) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            Modifier modifier = androidx.compose.foundation.layout.I_2.i(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 32);
            Composer composerImpl = composer;
            // The options and the confirm text are placed by a ConstraintLayout: enabled marks
            // secret, checked male and visible female; onValueChange gets the chosen code and
            // onClick confirms.
            SexPickerLayout.sexPickerLayout(modifier, this.enabled, this.checked, this.visible, this.onValueChange, this.onClick, composerImpl);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
