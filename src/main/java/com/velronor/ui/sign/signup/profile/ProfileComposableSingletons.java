/*
 * Creates two composable lambdas once, during class initialisation, and exposes them as shared
 * static instances that every caller reuses.
 */
package com.velronor.ui.sign.signup.profile;

import com.velronor.ui.activity.image.SharedComposableLambda;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileComposableSingletons {
    public static final int stableMarkerA = 0;
    public static final int stableMarkerO = 0;
    public static final ComposableLambda lambdaOne;
    public static final ComposableLambda lambdaTwo;

    static {
        SharedComposableLambda lambdaOneBody = new SharedComposableLambda(18);
        // Each wrapper gets a fixed int key that identifies its group to the Compose runtime, with
        // the tracked argument set to false.
        lambdaOne = ComposableLambdaKt.composableLambdaInstance(-1050334671, false, lambdaOneBody);
        SharedComposableLambda lambdaTwoBody = new SharedComposableLambda(19);
        lambdaTwo = ComposableLambdaKt.composableLambdaInstance(1543341278, false, lambdaTwoBody);
    }
}
