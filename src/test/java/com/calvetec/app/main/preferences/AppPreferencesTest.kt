package com.calvetec.app.main.preferences

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import api.ApiUrls
import app.web.bridge.JsBridge
import com.calvetec.hohempro.activity.HomeActivity
import com.calvetec.hohempro.activity.PrivacyActivity
import com.calvetec.hohempro.fragment.HomeWebFragment
import com.jalsanor.gopro.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The web Me page opens the app settings, whose legal rows open the policy page with its address. */
@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {

    @Test
    fun webPageOpensSettingsAndPrivacyRowShowsThePolicyPage() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val web = (home.supportFragmentManager.findFragmentByTag("CommunityWebViewFragment") as HomeWebFragment).webView as WebView
        (shadowOf(web).getJavascriptInterface("Android") as JsBridge).jsCallAppSettingMethod()
        val settingsIntent = shadowOf(home).nextStartedActivity
        assertEquals(AppPreferencesActivity::class.java.name, settingsIntent.component!!.className)

        val settings = Robolectric.buildActivity(AppPreferencesActivity::class.java, settingsIntent).setup().get()
        settings.findViewById<View>(R.id.activity_preferences_rl_privacy_policy).performClick()
        val policyIntent = shadowOf(settings).nextStartedActivity
        assertEquals(PrivacyActivity::class.java.name, policyIntent.component!!.className)

        val policy = Robolectric.buildActivity(PrivacyActivity::class.java, policyIntent).setup().get()
        assertEquals(ApiUrls.privacyPolicyUrl, shadowOf(policy.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals(settings.getString(R.string.HH_Me_Setting_PrivacyPolicy), policy.findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
