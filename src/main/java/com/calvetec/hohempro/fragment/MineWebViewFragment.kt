package com.calvetec.hohempro.fragment

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import com.velronor.ui.userprofile.ProfileWebChromeClient
import com.velronor.ui.userprofile.UserProfileWebViewClient
import constants.AppConstants

/** The "me" tab of the home screen, shown to signed-in users. */
class MineWebViewFragment : HomeWebFragment() {
    /** The page's full-screen view while it is shown (ProfileWebChromeClient onShowCustomView/onHideCustomView). */
    var customView: android.view.View? = null

    /** Where the full-screen view goes: the tab's root, above the WebView. */
    val topLayout: android.view.ViewGroup?
        get() = rootLayout

    /** Set by ProfileWebChromeClient while the page waits for a picked image or video. */
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    val imagePickerLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        deliverPick(result.resultCode, result.data?.data)
    }

    val videoPickerLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        deliverPick(result.resultCode, result.data?.data)
    }

    private fun deliverPick(resultCode: Int, uri: Uri?) {
        filePathCallback?.onReceiveValue(if (resultCode == android.app.Activity.RESULT_OK && uri != null) arrayOf(uri) else null)
        filePathCallback = null
    }

    override val pageUrl: String
        get() = AppConstants.minePageUrl

    override val loginCallbackKind: Int
        get() = 3

    override fun createChromeClient(view: WebView): WebChromeClient = ProfileWebChromeClient(view, this, 2)

    override fun createWebViewClient(): WebViewClient = UserProfileWebViewClient(this, 2)

    /** Called by UserProfileWebViewClient when the page has finished loading. */
    fun onPageLoaded() {
        notifyWebLoginState()
    }
}
