package com.velronor.camera.fragment.guides

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectScope

/**
 * Shared callback: index 0 runs [callback] when a DisposableEffect leaves, 1 to 4 run it
 * directly, and any other index goes back in the given WebView or else runs it.
 */
class GuideCallbackLambda(val index: Int, val callback: () -> Unit) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val function = callback
        return when (index) {
            // Index 0 expects a DisposableEffectScope and returns its dispose result; any other
            // value throws on the cast.
            0 -> (value as DisposableEffectScope).onDispose { function() }
            1, 2, 3, 4 -> {
                function()
                Unit
            }
            else -> {
                val view = value as WebView?
                if (view != null && view.canGoBack()) {
                    view.goBack()
                } else {
                    function()
                }
                Unit
            }
        }
    }
}
