/*
 * A navigation destination for an f_2 navigator that keeps its composable content; the four
 * Function1 fields start as null.
 */
package app.media;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.internal.ComposableLambda;

public final class e_2 extends androidx.navigation.s0_2 {
    public final ComposableLambda f;
    public Function1 g;
    public Function1 h;
    public Function1 i;
    public Function1 j;

    public e_2(f_2 navigator, ComposableLambda content) {
        super(navigator);
        this.f = content;
    }
}
