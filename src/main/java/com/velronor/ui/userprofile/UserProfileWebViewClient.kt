/*
 * Shared WebViewClient whose behaviour is chosen by the tag and owner passed at construction. The
 * owner must be the type the tag names, or the casts below throw ClassCastException. When the
 * renderer crashed and a view is given, every tag detaches and destroys that view. When a page
 * finishes, tag 0 pushes the login token into the page through a JavaScript call, and tag 2
 * notifies its fragment. Only tag 1 intercepts navigation, handing non-web schemes to other apps.
 */
package com.velronor.ui.userprofile

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.jalsanor.gopro.R
import com.google.gson.Gson
import com.calvetec.hohempro.activity.OuterWebViewActivity
import com.calvetec.hohempro.baselib.utils.ToastUtils
import com.calvetec.hohempro.fragment.MineWebViewFragment

import app.ui.Logger2

// tag: 0 = UserProfileActivity, 1 = OuterWebViewActivity, 2 = MineWebViewFragment
@SuppressLint("ObsoleteSdkInt")
class UserProfileWebViewClient(
    private val owner: Any,
    private val tag: Int,
) : WebViewClient() {
    /**
     * Returning true tells WebView that the app dealt with the lost renderer, so the app process
     * is not killed. This holds even when didCrash is false and nothing was cleaned up.
     */
    @TargetApi(26)
    override fun onRenderProcessGone(
        view: WebView?,
        detail: RenderProcessGoneDetail?,
    ): Boolean {
        // Tags 0 and 1 act only when a view is present. Other tags log the crash first and then
        // destroy the view only if it exists.
        when (tag) {
            0, 1 -> {
                // The view is removed from its parent before destroy, so the layout no longer
                // holds a dead WebView.
                if (detail != null && detail.didCrash() && view != null) {
                    (view.parent as? ViewGroup)?.removeView(view)
                    view.destroy()
                }
            }

            else -> {
                if (detail != null && detail.didCrash()) {
                    Logger2.log("MineWebViewFragment", "onRenderProcessGone: webview crash!")
                    if (view != null) {
                        (view.parent as? ViewGroup)?.removeView(view)
                        view.destroy()
                    }
                }
            }
        }
        return true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        when (tag) {
            0 -> {
                val activity = owner as UserProfileActivity
                val gson = Gson()
                var json = ""
                // Logged in: the token plus result "1". Logged out: a null token and result "0".
                // Both maps are serialized by Gson.
                if (activity.profileHelper.isLoggedIn()) {
                    val hashMap = mapOf("token" to activity.profileHelper.getToken(), "result" to "1")
                    json = gson.toJson(hashMap)
                } else {
                    val hashMap = mapOf(
                        "token" to null, "result" to "0"
                    )
                    json = gson.toJson(hashMap)
                }
                // The JSON is wrapped in single quotes as a string literal, e.g.
                // AndroidCallJsTokenMethod('{"token":"abc","result":"1"}'); for a token of abc.
                val statement = "AndroidCallJsTokenMethod('$json');"
                activity.webView?.evaluateJavascript(statement, WebCallbackHandler(0))
            }

            2 -> (owner as MineWebViewFragment).onPageLoaded()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (tag) {
            1 -> {
                Logger2.log(
                    "OuterWebViewActivity",
                    "shouldOverrideUrlLoading: request url = ${request?.url}"
                )
                var handled = false
                // A null request or URL leaves handled false, so WebView loads it normally.
                if (request != null && request.url != null) {
                    val url = request.url.toString()
                    // Non-web schemes are handed to other apps
                    if (!url.startsWith("http:") && !url.startsWith("https:")) {
                        val isTel = url.startsWith("tel:")
                        val activity = owner as OuterWebViewActivity
                        if (isTel) {
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            activity.startActivity(intent)
                        } else {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            val packageManager = view?.context?.packageManager
                            // Matching activities are queried first, so a missing handler shows a
                            // toast instead of starting an intent that cannot resolve. The catch
                            // covers a launch that still fails.
                            val activities =
                                packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                            Logger2.log(
                                "OuterWebViewActivity",
                                "shouldOverrideUrlLoading: intent = $intent, activities = $activities"
                            )
                            if (!activities.isNullOrEmpty()) {
                                try {
                                    activity.startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    e.printStackTrace()
                                }
                            } else {
                                ToastUtils.showToastRes(view?.context, R.string.HH_Public_NoApp, 0)
                            }
                        }
                        // Any non-web scheme counts as handled, even when no app was found, so
                        // WebView never tries to load it itself.
                        handled = true
                    }
                }
                return handled
            }

            else -> return super.shouldOverrideUrlLoading(view, request)
        }
    }
}
