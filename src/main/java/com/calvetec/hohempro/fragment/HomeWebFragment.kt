package com.calvetec.hohempro.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.web.bridge.JsBridge
import com.calvetec.hohempro.activity.HomeActivity
import com.google.gson.Gson
import com.velronor.ui.userprofile.WebCallbackHandler
import home.TutorialViewModel
import java.lang.ref.WeakReference

/**
 * A home tab that is a web page: loads [pageUrl], lets the page call the app through JsBridge
 * ("Android") and tells the page the login state once it has loaded.
 */
abstract class HomeWebFragment : Fragment() {
    @JvmField
    var webView: WebView? = null

    /** The tab's root: holds the WebView and, above it, a page's full-screen (custom) view. */
    @JvmField
    var rootLayout: FrameLayout? = null

    abstract val pageUrl: String

    /** WebCallbackHandler kind logging the answer to the login-state call. */
    abstract val loginCallbackKind: Int

    abstract fun createChromeClient(view: WebView): WebChromeClient

    open fun createWebViewClient(): WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            notifyWebLoginState()
        }
    }

    val homeViewModel: TutorialViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TutorialViewModel::class.java)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = WebView(requireContext())
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.settings.javaScriptCanOpenWindowsAutomatically = true
        val bridge = JsBridge()
        (activity as? HomeActivity)?.let { bridge.activityRef = WeakReference(it) }
        view.addJavascriptInterface(bridge, "Android")
        view.webViewClient = createWebViewClient()
        view.webChromeClient = createChromeClient(view)
        view.loadUrl(pageUrl)
        webView = view
        val root = FrameLayout(requireContext())
        root.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        rootLayout = root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The home's NotifyWebViewLoginEvent (loginNotified): a sign-in finished while this page was open.
        homeViewModel.loginEvent.observe(viewLifecycleOwner) { signedIn -> if (signedIn) notifyWebLoginState() }
    }

    /** Hands the session token (or its absence) to the page. */
    fun notifyWebLoginState() {
        val session = (activity as? HomeActivity)?.userSession
        val loggedIn = session != null && session.isLoggedIn()
        val json = Gson().toJson(
            mapOf("token" to (if (loggedIn) session!!.getToken() else null), "result" to (if (loggedIn) "1" else "0"))
        )
        webView?.evaluateJavascript("AndroidCallJsTokenMethod('$json');", WebCallbackHandler(loginCallbackKind))
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onDestroyView() {
        webView?.apply {
            loadUrl("about:blank")
            removeAllViews()
            destroy()
        }
        webView = null
        rootLayout = null
        super.onDestroyView()
    }
}
