package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

/** Layout helpers for lowered code. */
public final class t_2 {
    private t_2() {
    }

    /** modifierMaterializerOf(modifier); raw, so that lowered callers can hand it the boxed updater from t2_2. */
    @SuppressWarnings("rawtypes")
    public static Function3 k(Modifier modifier) {
        return LayoutKt.modifierMaterializerOf(modifier);
    }
}
