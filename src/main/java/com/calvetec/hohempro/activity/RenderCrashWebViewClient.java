package com.calvetec.hohempro.activity;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class RenderCrashWebViewClient extends WebViewClient {
    @Override
    public final boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        // The WebView cannot be used once its renderer is gone, so it is removed and destroyed.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
        }
        // Returning true reports the loss as handled, so the system does not also end the app
        // process.
        return true;
    }
}
