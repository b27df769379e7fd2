/*
 * Captures the arguments of one WebViewScreen call on a WebViewActivity and replays that call on
 * the same activity with the Composer passed to invoke.
 */
package com.velronor.ui.webview;

import androidx.compose.runtime.Composer;

import com.velronor.ui.activity.image.ImageViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class WebViewScreenInvoker implements Function2 {
    /**
     * Receiver of the replayed call, so the screen is drawn through this activity's own
     * WebViewScreen method.
     */
    public final WebViewActivity activity;
    public final String title;
    public final String url;
    public final ImageViewModel viewModel;
    public final Function0 onBack;
    public final Function1 onAction;
    public final int changed;

    /**
     * Parameters are stored by position: function0 becomes onBack, function1 onAction, and i the
     * flags that invoke later adjusts.
     */
    public WebViewScreenInvoker(WebViewActivity webViewActivity, String title, String url, ImageViewModel imageViewModel, Function0 function0, Function1 function1, int i) {
        this.activity = webViewActivity;
        this.title = title;
        this.url = url;
        this.viewModel = imageViewModel;
        this.onBack = function0;
        this.onAction = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = WebViewActivity.DEFAULT_INDEX;
        // The captured flags are forwarded with bit 1 set (no default arguments: the view model is passed);
        // the incoming int is only cast.
        this.activity.WebViewScreen(this.title, this.url, this.viewModel, this.onBack, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
