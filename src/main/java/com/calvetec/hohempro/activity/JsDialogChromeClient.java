/*
 * Chrome client that suppresses page alerts, confirms and prompts: each is logged with its page
 * URL and cancelled, and true is returned so the WebView shows no dialog of its own.
 */
package com.calvetec.hohempro.activity;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.Logger2;

public final class JsDialogChromeClient extends WebChromeClient {
    @Override
    public final boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        Logger2.log("OuterWebViewActivity", "onJsAlert: url = " + url);
        if (jsResult != null) {
            jsResult.cancel();
        }
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        Logger2.log("OuterWebViewActivity", "onJsConfirm: url = " + url);
        // Cancelling a confirm makes the script see false, and cancelling a prompt makes it see
        // null; the null checks skip a missing result.
        if (jsResult != null) {
            jsResult.cancel();
        }
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        Logger2.log("OuterWebViewActivity", "onJsPrompt: url = " + url);
        if (jsPromptResult != null) {
            jsPromptResult.cancel();
        }
        return true;
    }
}
