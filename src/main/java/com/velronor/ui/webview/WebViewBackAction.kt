package com.velronor.ui.webview

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class WebViewBackAction<T>(
    private val onBack: (T?) -> Unit,
    private val webView: Ref.ObjectRef<out T?>,
    @Suppress("UNUSED_PARAMETER") cont: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Hands onBack whichever value the ref holds now (the WebView, or a page result); null before it is set.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        onBack.invoke(webView.element)
    }
}
