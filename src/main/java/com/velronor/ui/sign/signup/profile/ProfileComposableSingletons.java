package com.velronor.ui.sign.signup.profile;

import com.velronor.ui.activity.image.SharedComposableLambda;

public abstract class ProfileComposableSingletons {
    public static final int stableMarkerA = 0;
    public static final int stableMarkerO = 0;
    public static final androidx.compose.runtime.internal.s_2 lambdaOne;
    public static final androidx.compose.runtime.internal.s_2 lambdaTwo;

    static {
        // Both wrappers are built once in the static initializer and shared by every caller; each
        // pairs a body with its own fixed integer key.
        SharedComposableLambda lambdaOneBody = new SharedComposableLambda(18);
        lambdaOne = new androidx.compose.runtime.internal.s_2(lambdaOneBody, -1050334671, false);
        SharedComposableLambda lambdaTwoBody = new SharedComposableLambda(19);
        lambdaTwo = new androidx.compose.runtime.internal.s_2(lambdaTwoBody, 1543341278, false);
    }
}
