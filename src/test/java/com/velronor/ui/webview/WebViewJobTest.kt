package com.velronor.ui.webview

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import api.ApiUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The in-app web page (upload video / shop) loads the page it is given, with its settings applied. */
@RunWith(RobolectricTestRunner::class)
class WebViewJobTest {

    @Test
    fun thePageGivenInTheIntentIsLoadedWithScriptsOn() {
        val url = "${ApiUrls.BASE_URL}/upload-video"
        val activity = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
                .putExtra("UploadVideoUrl", url).putExtra("WebViewActivityTitle", "Upload")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = webViews(activity.window.decorView).single()
        assertEquals(url, shadowOf(page).lastLoadedUrl)
        assertTrue(page.settings.javaScriptEnabled)
    }

    private fun webViews(view: View): List<WebView> = (if (view is WebView) listOf(view) else emptyList()) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { webViews(group.getChildAt(it)) } } ?: emptyList())
}
