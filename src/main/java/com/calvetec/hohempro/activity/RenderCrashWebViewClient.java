package com.calvetec.hohempro.activity;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class RenderCrashWebViewClient extends WebViewClient {
    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // A reload is attempted only when the renderer crashed, not when the system ended it.
        if (renderProcessGoneDetail != null && renderProcessGoneDetail.didCrash() && webView != null) {
            webView.reload();
        }
        // Returning true reports the loss as handled, so the system does not also end the app
        // process.
        return true;
    }
}
