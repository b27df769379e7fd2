/*
 * Passes WebView navigation events to two caller lambdas. Page start reports progress -1, page
 * finish reports 100, and resource errors are handed on as received. Links with a scheme other
 * than http or https are opened through an ACTION_VIEW intent instead of loading in the WebView.
 */
package com.velronor.ui.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class CustomWebViewClient(
    val onPageProgress: (Int) -> Unit,
    val onError: (WebResourceError?) -> Unit
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        onPageProgress.invoke(100)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // -1 lies outside the 0–100 range that WebChromeClient reports through the same callback,
        // so it marks the start of a load.
        onPageProgress.invoke(-1)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        onError.invoke(error)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // With no URL to inspect, returning false lets the WebView handle the request itself.
        if (request?.url == null) {
            return false
        }
        val url: String = request.url.toString()
        try {
            // Non-http(s) schemes are handed over to an external app
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // NEW_TASK is needed because the intent is started from the application context
                // rather than an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // If view or its context is null, no app is started, yet true is still returned
                // and the WebView skips the URL.
                view?.context?.applicationContext?.startActivity(intent)
                return true
            }
        } catch (e: Exception) {
            // A failure to start the intent, such as no app for the scheme, is swallowed, and the
            // URL is still reported as handled.
            return true
        }
        // http and https links fall through to the default, which lets the WebView load them.
        return super.shouldOverrideUrlLoading(view, request)
    }
}
