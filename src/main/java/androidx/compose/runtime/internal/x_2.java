package androidx.compose.runtime.internal;

import androidx.compose.runtime.Composer;

/** rememberComposableLambda with an explicit composer, for lowered code. */
public final class x_2 {
    private x_2() {
    }

    public static ComposableLambda I(Composer composer, int key, Object block) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
