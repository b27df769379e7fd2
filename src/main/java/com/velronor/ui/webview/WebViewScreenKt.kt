/*
 * Hosts one WebView, built in the AndroidView factory and wired to progress, error, settings and
 * long-press callbacks. Each time update runs, starting right after creation, it calls loadUrl
 * with the current url. The created view is stored in a remembered ObjectRef, so the long-click
 * listener and the back handler can reach it after composition. A system back press launches a
 * coroutine that passes the ref's current value to onBack.
 */
@file:JvmName("WebViewScreenKt")

package com.velronor.ui.webview

import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

@Composable
fun WebViewScreen(
    modifier: Modifier,
    url: String,
    onBack: (WebView?) -> Unit,
    onChrome: (Int) -> Unit,
    onSelect: (WebSettings) -> Unit,
    onError: (WebResourceError?) -> Unit,
    onClose: (String) -> Unit,
) {
    // Chrome progress values (0–100) and the client's -1 and 100 markers all reach the same
    // onChrome callback.
    val webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            onChrome.invoke(newProgress)
        }
    }
    val webViewClient = CustomWebViewClient(
        onPageProgress = onChrome,
        onError = onError
    )
    // remember keeps one ref across recompositions, and its element stays null until the factory
    // has run.
    val webView = remember { Ref.ObjectRef<WebView?>() }
    val scope = rememberCoroutineScope()
    AndroidView(
        factory = { context ->
            WebView(context).also {
                it.webViewClient = webViewClient
                it.webChromeClient = webChromeClient
                // onSelect configures the settings before update loads any URL; onClose gets the
                // address of a long-pressed image.
                onSelect.invoke(it.settings)
                webView.element = it
                it.setOnLongClickListener(ImageLongClickListener(webView, onClose))
            }
        }, modifier = modifier,
        update = {
            it.loadUrl(url)
        }
    )
    // A new WebViewBackAction is built on every back press, so it reads whatever the ref holds at
    // that moment.
    BackHandler {
        scope.launch {
            WebViewBackAction(onBack, webView).invoke(this)
        }
    }
}
