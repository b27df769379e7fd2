/*
 * Turns a long press on a WebView into a callback that receives the pressed image's address.
 */
package com.velronor.ui.webview

import android.view.View
import android.webkit.WebView
import kotlin.jvm.internal.Ref

// Passes the address of a long-pressed image to the callback and consumes the click
class ImageLongClickListener(
    val webViewRef: Ref.ObjectRef<WebView?>,
    val onImageLongClick: (String) -> Unit
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val hitTestResult = webViewRef.element!!.hitTestResult
        // Only plain image hits and linked-image hits are handled; false leaves every other press
        // unconsumed.
        return if (hitTestResult.type != WebView.HitTestResult.IMAGE_TYPE &&
            hitTestResult.type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
        ) {
            false
        } else {
            // With no address, the press is still consumed but nothing is reported.
            if (hitTestResult.extra != null) {
                onImageLongClick(hitTestResult.extra!!)
            }
            true
        }
    }
}
