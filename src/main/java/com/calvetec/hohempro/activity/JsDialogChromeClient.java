package com.calvetec.hohempro.activity;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.Logger2;

/**
 * Every page alert, confirm and prompt is logged and cancelled. No dialog is ever shown.
 */
public final class JsDialogChromeClient extends WebChromeClient {
    @Override
    public final boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        Logger2.log("OuterWebViewActivity", "onJsAlert: url = " + str);
        if (jsResult != null) {
            jsResult.cancel();
        }
        return true;
    }

    @Override
    public final boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        Logger2.log("OuterWebViewActivity", "onJsConfirm: url = " + str);
        if (jsResult != null) {
            jsResult.cancel();
        }
        return true;
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        Logger2.log("OuterWebViewActivity", "onJsPrompt: url = " + str);
        if (jsPromptResult != null) {
            jsPromptResult.cancel();
        }
        return true;
    }
}
