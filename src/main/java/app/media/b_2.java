/*
 * Holds one composable lambda wrapping a_2.l, built once at class load with a fixed key.
 */
package app.media;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class b_2 {
    public static final ComposableLambda l = ComposableLambdaKt.composableLambdaInstance(-1092249270, false, a_2.l);
}
