/*
 * Hosts the profile-editing web page in a WebView and ties it to the app through a JavaScript
 * bridge, a ProfileWebChromeClient with id 0 and two pick launchers. The chrome client stores the
 * page's file request in fileChooserCallback and starts a launcher, and the launcher's result
 * completes and clears it. onCreate loads and configures the view, the lifecycle methods pause,
 * resume and gate JavaScript, and onDestroy tears the view down. A BackClickEvent received through
 * EventBus closes the screen.
 */
package com.velronor.ui.userprofile

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import api.ApiUrls
import app.web.bridge.JsBridge
import com.jalsanor.gopro.R
import com.velronor.sign.utils.UserSessionManager
import androidx.core.view.WindowCompat
import dagger.hilt.android.AndroidEntryPoint
import app.videolist.BackClickEvent
import javax.inject.Inject
import app.camera.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class UserProfileActivity : Hilt_UserProfileActivity() {
    /**
     * Built per instance from ApiUrls.BASE_URL with a fixed path and a platform query parameter.
     */
    val profileUrl: String = "${ApiUrls.BASE_URL}/my/info-edit?platform=android"

    /**
     * Set in onCreate only when the layout's WebView is found, and nulled in onDestroy. The
     * lifecycle methods reach it through ?. calls, so they do nothing once it is null.
     */
    var webView: WebView? = null

    /** The object the page calls under the JavaScript name "Android". */
    private val webBridge = JsBridge().also { it.activityRef = registry.ActivityRegistry.instance.homeActivityRef }

    @Inject
    lateinit var profileHelper: UserSessionManager


    /**
     * Holds the page's pending file request from the moment ProfileWebChromeClient launches a
     * picker until a launcher delivers the result.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Both launchers deliver a single URI taken from result.data.data. A cancelled pick, or a
     * result with no data, completes the callback with null.
     */
    val imagePickerLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // On success the URI goes out as a one-element array and the field is cleared. That
            // turns the null delivery below into a no-op, so only a cancelled or empty result
            // reaches it.
            result.data?.data?.let {
                Logger2.log("UserProfileActivity", "imagePickerLauncher: Image selected - $it")
                fileChooserCallback?.onReceiveValue(arrayOf(it))
                fileChooserCallback = null
            }
        }
        fileChooserCallback?.onReceiveValue(null)
        fileChooserCallback = null
    }

    val videoPickerLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let {
                Logger2.log("UserProfileActivity", "videoPickerLauncher: Video selected - $it")
                fileChooserCallback?.onReceiveValue(arrayOf(it))
                fileChooserCallback = null
            }
        }
        fileChooserCallback?.onReceiveValue(null)
        fileChooserCallback = null
    }


    /**
     * MAIN_ORDERED delivers the event on the main thread, queued behind the posting call rather
     * than run inside it. Finishing the activity then leads to onDestroy's cleanup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun handleMessageEvent(event: BackClickEvent) {
        Logger2.log("UserProfileActivity", "handleMessageEvent: WebViewCallFinishActivityEvent")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window draws edge to edge behind the system bars,
        // which goes with the transparent status bar set below.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)

        Logger2.log("UserProfileActivity", "onCreate: ")

        setContentView(R.layout.activity_user_profile)

        setStatusBarColorCompat(resources.getColor(R.color.color_transparent))

        findViewById<WebView>(R.id.user_profile_webview)
            ?.also { webView = it }?.apply {
                loadUrl(profileUrl)

                // The page reaches webBridge under the JavaScript name "Android".
                addJavascriptInterface(webBridge, "Android")

                settings.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    setSupportZoom(true)
                    setSupportMultipleWindows(true)
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                    cacheMode = WebSettings.LOAD_DEFAULT
                    // Images start off, and ProfileWebChromeClient turns them on when loading
                    // progress reaches 100.
                    loadsImagesAutomatically = false
                    javaScriptCanOpenWindowsAutomatically = true
                    allowFileAccess = false
                    allowContentAccess = true
                }

                // Inside apply, this refers to the WebView, so the chrome client receives this
                // view as webView and the activity as context. Id 0 selects its
                // UserProfileActivity branches.
                webViewClient = UserProfileWebViewClient(this@UserProfileActivity, 0)

                webChromeClient = ProfileWebChromeClient(this, this@UserProfileActivity, 0)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.log("UserProfileActivity", "onDestroy: ")
        webView?.apply {
            // The page is blanked first, then child views are removed, then the view is destroyed.
            // The field is nulled afterwards so later calls skip the dead view.
            loadUrl("about:blank")
            removeAllViews()
            destroy()
        }
        webView = null

        // Passes 0 to setBottomViewVisible on the activity webBridge currently holds. When it
        // holds none, nothing happens.
        val activity = webBridge.getActivity()
        if (activity != null) {
            activity.setBottomViewVisible(0)
        }
    }

    public override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    public override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onStart() {
        super.onStart()
        // JavaScript stays on only between onStart and onStop, so the page's scripts are disabled
        // while the activity is not visible.
        webView?.settings?.javaScriptEnabled = true
    }

    override fun onStop() {
        super.onStop()
        webView?.settings?.javaScriptEnabled = false
    }
}
