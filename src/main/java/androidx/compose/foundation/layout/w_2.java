package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/** The Box content scope for lowered code: I.I(modifier, alignment) = modifier.align(alignment). */
public final class w_2 {
    public static final w_2 I = new w_2();

    private w_2() {
    }

    public Modifier I(Modifier modifier, Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }
}
