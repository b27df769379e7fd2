/*
 * Holds one static composable lambda, created when the class loads, that wraps l_2.I under a fixed
 * key.
 */
package com.ralderex.wheel_picker_compose.core;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class I_2 {
    public static final ComposableLambda l = ComposableLambdaKt.composableLambdaInstance(-1430194818, false, l_2.I);
}
