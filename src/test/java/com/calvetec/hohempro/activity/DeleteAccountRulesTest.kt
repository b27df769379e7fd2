package com.calvetec.hohempro.activity

import android.os.Looper
import android.webkit.WebView
import app.web.bridge.JsBridge
import com.google.gson.Gson
import com.jalsanor.gopro.GoProApp
import com.jalsanor.gopro.R
import com.velronor.sign.bean.UserProfileBean
import com.velronor.sign.utils.UserSessionManager
import logging.PreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Deleting the account from its web page: the session ends and the preferences reset (consent and notch kept), then home reopens. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountRulesTest {

    @Test
    fun thePagesDeleteCallsEndTheSessionThenReopenHome() {
        val app = RuntimeEnvironment.getApplication() as GoProApp
        val session = (app.component as app.di.AppComponent).signUtilsProvider.get() as UserSessionManager
        session.userProfile = Gson().fromJson("""{"id":"u1","token":"t-1"}""", UserProfileBean::class.java)
        PreferencesUtils.putStringPref(app, "START_IMAGE_LOCAL_PATH", "/data/promo.png")
        PreferencesUtils.putIntPref(app, 48, "IS_HAS_NOTCH_SAFE_TOP")
        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        val page = shadowOf(delete.findViewById<WebView>(R.id.delete_account_webview)).getJavascriptInterface("Android") as JsBridge

        page.jsCallAppDeleteAccountMethod()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(session.isLoggedIn)
        assertEquals("", PreferencesUtils.getStringPref(app, "START_IMAGE_LOCAL_PATH", ""))
        assertTrue(PreferencesUtils.getBooleanPref(app, "ANGREEN_PROTOCOL", false))
        assertEquals(48, app.getSharedPreferences("velronor_joy", 0).getInt("IS_HAS_NOTCH_SAFE_TOP", 0))

        page.jsCallAppDeleteAccountCompleteMethod()
        shadowOf(Looper.getMainLooper()).idle()
        val home = shadowOf(delete).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("isSignOut", false))
        assertTrue(delete.isFinishing)
    }
}
