/*
 * Holds two ComposableLambda singletons, made once when the class loads, each wrapping a
 * SharedComposableLambda built with 20 or 21 and created untracked.
 */
package com.velronor.ui.webview;

import androidx.compose.runtime.internal.ComposableLambda;
import com.velronor.ui.activity.image.SharedComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WebViewComposables {

    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(-170283419, false, new SharedComposableLambda(20));
    public static final ComposableLambda bottomBarLambda = ComposableLambdaKt.composableLambdaInstance(-1689710830, false, new SharedComposableLambda(21));
}
