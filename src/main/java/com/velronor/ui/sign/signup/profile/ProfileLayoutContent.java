package com.velronor.ui.sign.signup.profile;

import com.google.android.gms.internal.measurement.x4;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.MutableState;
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
        // The else branch runs only when the low two bits of obj2 are exactly 2 and y() returns
        // true; every other combination composes the layout.
        if ((((Integer) obj2).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
            Modifier modifier = androidx.compose.foundation.layout.I_2.i(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 32);
            Composer composerImpl = (Composer) composer;
            // Every Q call here is matched by a later q(false): one pair around each remembered
            // value and this outer one closed after layout; keep them balanced when editing.
            composerImpl.startReplaceGroup(-270267587);
            // Remembered constraint layout scope, helpers and state
            composerImpl.startReplaceGroup(-3687241);
            // Only when G() yields the j_2.l sentinel is a fresh scope created and handed to b0;
            // any other value is reused as is.
            Object scopeObj = composerImpl.rememberedValue();
            Object emptyValue = Composer.Companion.getEmpty();
            if (scopeObj == emptyValue) {
                scopeObj = new androidx.constraintlayout.compose.f0_2();
                composerImpl.updateRememberedValue(scopeObj);
            }
            composerImpl.endReplaceGroup();
            androidx.constraintlayout.compose.f0_2 scope = (androidx.constraintlayout.compose.f0_2) scopeObj;
            composerImpl.startReplaceGroup(-3687241);
            Object helpersObj = composerImpl.rememberedValue();
            if (helpersObj == emptyValue) {
                helpersObj = new androidx.constraintlayout.compose.t_2();
                composerImpl.updateRememberedValue(helpersObj);
            }
            composerImpl.endReplaceGroup();
            androidx.constraintlayout.compose.t_2 helpers = (androidx.constraintlayout.compose.t_2) helpersObj;
            composerImpl.startReplaceGroup(-3687241);
            Object stateObj = composerImpl.rememberedValue();
            // The state starts as false and, like scope and helpers, is created only on the first
            // pass that finds the sentinel.
            if (stateObj == emptyValue) {
                stateObj = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(stateObj);
            }
            composerImpl.endReplaceGroup();
            // x4.A gets helpers, state and scope; the pair's first item is the measure policy, the
            // second a Function0 passed on to SexPickerContent.
            Pair pair = x4.A(helpers, (MutableState) stateObj, scope, composerImpl);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = (androidx.compose.ui.layout.MeasurePolicy) pair.component1();
            Function0 pairSecond = (Function0) pair.component2();
            // The semantics modifier wraps the sized modifier and carries a SetMeasurer over the
            // same remembered scope.
            Modifier semanticsModifier = androidx.compose.ui.semantics.k.l(modifier, false, new SetMeasurer(scope));
            boolean visible = this.visible;
            Function0 onClick = this.onClick;
            boolean enabled = this.enabled;
            Function1 onValueChange = this.onValueChange;
            boolean checked = this.checked;
            androidx.compose.ui.layout.t_2.l(semanticsModifier, ComposableLambdaKt.rememberComposableLambda(-819894182, true, new SexPickerContent(helpers, pairSecond, enabled, onValueChange, checked, visible, onClick), composerImpl, 54), measurePolicy, composerImpl, 48, 0);
            composerImpl.endReplaceGroup();
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
