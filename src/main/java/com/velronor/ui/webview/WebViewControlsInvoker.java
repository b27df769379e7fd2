/*
 * Captures the arguments of one WebViewScreenKt.WebViewScreen call and replays that call with the
 * Composer passed to invoke.
 */
package com.velronor.ui.webview;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class WebViewControlsInvoker implements Function2 {
    public final Modifier modifier;
    public final String url;
    public final Function1 onProgressChanged;
    public final Function1 onReceivedTitle;
    public final Function1 onPageStarted;
    public final Function1 onPageFinished;
    public final Function1 onReceivedError;
    public final int changed;

    /**
     * The five Function1 parameters are stored by position, function1 to function15, as the
     * progress, title, page-started, page-finished and error callbacks, and invoke passes them
     * back in the same order.
     */
    public WebViewControlsInvoker(Modifier modifier, String str, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, int i) {
        this.modifier = modifier;
        this.url = str;
        this.onProgressChanged = function1;
        this.onReceivedTitle = function12;
        this.onPageStarted = function13;
        this.onPageFinished = function14;
        this.onReceivedError = function15;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The incoming int is only cast; the stored flags get their lowest bit set and pass
        // through updateChangedFlags before the call.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Function1 function1 = this.onPageFinished;
        Function1 function12 = this.onReceivedError;
        WebViewScreenKt.WebViewScreen(this.modifier, this.url, this.onProgressChanged, this.onReceivedTitle, this.onPageStarted, function1, function12, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
