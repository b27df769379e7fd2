package com.calvetec.hohempro.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.room.z_2
import com.velronor.ui.userprofile.ProfileWebChromeClient
import constants.AppConstants

/** The tutorial tab of the home screen. */
class TutorialWebViewFragment : HomeWebFragment() {
    /** The page's full-screen view while it is shown (ProfileWebChromeClient onShowCustomView/onHideCustomView). */
    var contentView: android.view.View? = null

    /** Where the full-screen view goes: the tab's root, above the WebView. */
    val homeTopLayout: android.view.ViewGroup?
        get() = rootLayout

    /** Set by ProfileWebChromeClient while the page waits for a picked file or a photo. */
    @JvmField
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    val filePickerLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        deliverPick(result.resultCode, result.data?.data)
    }

    val cameraLauncher = registerForActivityResult(StartActivityForResult()) { result ->
        deliverPick(result.resultCode, result.data?.data)
    }

    private fun deliverPick(resultCode: Int, uri: Uri?) {
        fileChooserCallback?.onReceiveValue(if (resultCode == android.app.Activity.RESULT_OK && uri != null) arrayOf(uri) else null)
        fileChooserCallback = null
    }

    override val pageUrl: String
        get() = AppConstants.tutorialPageUrl

    override val loginCallbackKind: Int
        get() = 4

    override fun createChromeClient(view: WebView): WebChromeClient = ProfileWebChromeClient(view, this, 3)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tab code 102 (tutorial chosen again) asks the page to refresh its notices.
        val refresh = z_2(this, 24)
        homeViewModel.tabEvent.observe(viewLifecycleOwner) { code -> refresh.invoke(code) }
    }
}
