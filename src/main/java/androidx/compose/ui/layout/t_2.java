package androidx.compose.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Layout helpers for lowered code. */
public final class t_2 {
    private t_2() {
    }

    /** modifierMaterializerOf(modifier). */
    public static Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> k(Modifier modifier) {
        return LayoutKt.modifierMaterializerOf(modifier);
    }
}
