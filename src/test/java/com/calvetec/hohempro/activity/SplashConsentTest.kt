package com.calvetec.hohempro.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.dialog3.HintDialog
import com.jalsanor.gopro.R
import java.io.File
import java.util.concurrent.TimeUnit
import logging.PreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The splash asks for privacy consent on first run, then opens the home; Reject keeps the notice up and
 * shows its "agree first" tip; a cached promo image opens its link.
 */
@RunWith(RobolectricTestRunner::class)
class SplashConsentTest {

    private fun startSplash(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return splash
    }

    private fun SplashActivity.consentDialog(): HintDialog? =
        supportFragmentManager.fragments.filterIsInstance<HintDialog>().firstOrNull()

    @Test
    fun firstRunAsksConsentAndAgreeingOpensHome() {
        val splash = startSplash()
        val dialog = splash.consentDialog()!!
        assertNull(shadowOf(splash).nextStartedActivity)

        dialog.requireView().findViewById<View>(R.id.tv_btn_right).performClick()
        assertTrue(PreferencesUtils.getBooleanPref(splash, "ANGREEN_PROTOCOL", false))
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun rejectingConsentShowsTheAgreeFirstTipAndKeepsTheNotice() {
        val splash = startSplash()
        val notice = splash.consentDialog()!!
        val tip = notice.requireView().findViewById<TextView>(R.id.prompt_explanation)
        assertEquals(0f, tip.alpha)

        testsupport.ScreenTaps.tap(splash, notice.requireView().findViewById(R.id.tv_btn_left), "reject button")
        assertFalse("the app closes on Reject instead of showing the tip", splash.isFinishing)
        assertTrue(notice.isAdded && notice.requireView().isShown)
        assertEquals(1f, tip.alpha)
        assertTrue(tip.text.toString(), tip.text.contains(splash.getString(R.string.HH_Me_Setting_UserAgreement)))
        assertFalse(PreferencesUtils.getBooleanPref(splash, "ANGREEN_PROTOCOL", false))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun aCachedPromoImageIsShownAndOpensItsLink() {
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        val image = File.createTempFile("start", ".png")
        PreferencesUtils.putBooleanPref(context, "ANGREEN_PROTOCOL", true)
        PreferencesUtils.putStringPref(context, "START_IMAGE_LOCAL_PATH", image.absolutePath)
        PreferencesUtils.putStringPref(context, "START_IMAGE_URL_LINK", "webPage:https://promo.example/p")
        val splash = startSplash()
        assertNull(splash.consentDialog())
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.splash_ads_rl_parent).visibility)

        splash.findViewById<View>(R.id.splash_ads_iv_img).performClick()
        val browser = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://promo.example/p", browser.dataString)
        image.delete()
    }

    @Test
    fun aStoredSessionIsRefreshedAtTheServerThenHomeOpens() {
        val server = api.StandInApiServer().route("/auth/api/token/refresh") { _, body ->
            200 to (if (body.contains("old-token")) """{"other":"","code":200,"message":"ok","data":{"token":"new-token"}}"""
                    else """{"other":"","code":401,"message":"no","data":null}""")
        }.start()
        try {
            val app = org.robolectric.RuntimeEnvironment.getApplication() as com.jalsanor.gopro.GoProApp
            PreferencesUtils.putBooleanPref(app, "ANGREEN_PROTOCOL", true)
            val session = (app.component as app.di.AppComponent).signUtilsProvider.get() as com.velronor.sign.utils.UserSessionManager
            session.userProfile = com.google.gson.Gson().fromJson("""{"id":"u1","token":"old-token"}""", com.velronor.sign.bean.UserProfileBean::class.java)

            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val end = System.currentTimeMillis() + 10_000
            var home: Intent? = null
            while (home == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                home = shadowOf(splash).nextStartedActivity
            }
            assertEquals(HomeActivity::class.java.name, home!!.component!!.className)
            assertEquals("new-token", session.token)
        } finally {
            server.stop()
        }
    }
}
