package com.velronor.ui.webview;

import androidx.compose.runtime.internal.s_2;

import com.velronor.ui.activity.image.SharedComposableLambda;

/**
 * Two shared composable lambdas, built once at class load and reused by every caller.
 */
public abstract class WebViewComposables {

    public static final s_2 topBarLambda = new s_2(new SharedComposableLambda(20), -170283419, false);
    public static final s_2 bottomBarLambda = new s_2(new SharedComposableLambda(21), -1689710830, false);
}
