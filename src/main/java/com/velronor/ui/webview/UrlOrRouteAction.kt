package com.velronor.ui.webview

import android.webkit.WebView
import androidx.navigation.NavOptionsBuilder
import androidx.room.k0_2

// Kind 0 loads the string into a WebView; any other kind pops the back stack up to it as a route
class UrlOrRouteAction(val urlOrRoute: String, val kind: Int) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        // Kind 0 needs a WebView receiver and any other kind a NavOptionsBuilder, or the cast
        // throws.
        when (kind) {
            0 -> {
                val view = receiver as WebView
                view.loadUrl(urlOrRoute)
            }
            else -> {
                val builder = receiver as NavOptionsBuilder
                builder.popUpTo(urlOrRoute) { k0_2(18)(this) }
            }
        }
    }
}
