/*
 * Holds one composable lambda wrapping I_2.l, built once at class load with a fixed key.
 */
package app.media;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class o_2 {
    public static final ComposableLambda l = ComposableLambdaKt.composableLambdaInstance(127448943, false, I_2.l);
}
