package com.velronor.ui.webview

import android.webkit.WebView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class WebViewBackAction(
    private val onBack: (WebView?) -> Unit,
    private val webView: Ref.ObjectRef<WebView?>,
) {
    /**
     * Hands onBack whichever WebView the ref holds now; null before the view is created.
     */
    operator fun invoke(scope: CoroutineScope) {
        onBack.invoke(webView.element)
    }
}
