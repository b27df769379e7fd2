/*
 * One callback class does three unrelated jobs picked by mode, and it reads its untyped fields
 * differently in each mode. Mode 0 takes an Offset, stores it, and calls onSelect with its y
 * value, the float state's value, false and the heading of the group at the index held in the int
 * state. Mode 1 builds a full-size WebView from a Context, publishes it through an ObjectRef, and
 * wires its clients, a settings hook and a long-click listener. Any other mode looks up the link
 * annotation at a text offset and runs one of two callbacks.
 */
package com.velronor.ui.countrymanage

import androidx.compose.runtime.MutableFloatState

import androidx.compose.runtime.MutableIntState

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import com.velronor.ui.webview.CustomWebViewClient
import com.velronor.ui.webview.ImageLongClickListener
import com.velronor.ui.webview.WebViewChromeClientHandler
import kotlin.jvm.internal.Ref
import androidx.compose.ui.text.AnnotatedString

class CountryPanelCallback(
    private val stateHolder: Any?,
    private val onSelect: Any?,
    private val onOffsetChange: Any?,
    private val countryList: Any?,
    private val onClick: Any?,
    private val mode: Int
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Each field is cast to the type that its mode expects, so pairing a mode with the wrong
        // field values throws ClassCastException.
        return when (mode) {
            0 -> {
                val offset = input as Offset
                (stateHolder as MutableState<Offset>).value = offset
                val offsetDp = offset.y
                val currentOffset = (onOffsetChange as MutableFloatState).floatValue
                val isUnderStatusBar = false
                val nearestIndex = (onClick as MutableIntState).intValue
                // The index comes from the int state and is not range-checked; an index outside
                // the list throws IndexOutOfBoundsException.
                val country = (countryList as List<*>)[nearestIndex]
                (onSelect as (Any?, Any?, Any?, Any?) -> Unit).invoke(
                    offsetDp,
                    currentOffset,
                    isUnderStatusBar,
                    (country as Pair<*, *>).first
                )
                Unit
            }
            1 -> {
                val context = input as Context
                val webView = WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    webViewClient = (stateHolder as CustomWebViewClient)
                    webChromeClient = (onSelect as WebViewChromeClientHandler)
                    val webSettings = settings
                    (onOffsetChange as (WebSettings) -> Unit).invoke(webSettings)
                }
                val webViewHolder = countryList as Ref.ObjectRef<WebView?>
                // The WebView is stored in the ref before the long-click listener is attached, so
                // the listener, which receives the ref itself, can reach the view.
                webViewHolder.element = webView
                // Hardware layering is set after the settings hook has run, so that hook cannot
                // change the layer type.
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                webViewHolder.element?.setOnLongClickListener(
                    ImageLongClickListener(webViewHolder, onClick as (Any?) -> Unit)
                )
                webView
            }
            else -> {
                val offset = input as Int
                val link = (stateHolder as AnnotatedString)
                    .getStringAnnotations(offset, offset)
                    .firstOrNull()
                // When no annotation covers the offset nothing runs, and when several do, only the
                // first is checked.
                if (link != null) {
                    val url = link.item
                    // The URL is compared with the onSelect string first, so if both strings are
                    // equal only the onOffsetChange callback runs.
                    if (url == onSelect as String) {
                        (onOffsetChange as () -> Unit).invoke()
                    } else if (url == countryList as String) {
                        (onClick as () -> Unit).invoke()
                    }
                }
                Unit
            }
        }
    }
}
