package com.calvetec.app.main.preferences

import android.os.Looper
import com.calvetec.hohempro.activity.HomeActivity
import com.google.gson.Gson
import com.jalsanor.gopro.GoProApp
import com.jalsanor.gopro.R
import com.velronor.sign.bean.UserProfileBean
import com.velronor.sign.utils.UserSessionManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog

/** Sign-out from the app settings: the stored profile and session end, the preferences reset but consent is kept, home reopens. */
@RunWith(RobolectricTestRunner::class)
class SignOutRulesTest {

    @Test
    fun confirmingSignOutEndsTheSessionAndReopensHome() {
        val app = RuntimeEnvironment.getApplication() as GoProApp
        val session = (app.component as app.di.AppComponent).signUtilsProvider.get() as UserSessionManager
        runBlocking {
            session.userProfileUseCase.insertProfile.saveUserProfile(
                Gson().fromJson("""{"id":"u1","token":"t-1","name":"Ann"}""", UserProfileBean::class.java))
            session.refreshProfile()
        }
        assertTrue(session.isLoggedIn)
        PreferencesUtils.putBooleanPref(app, "ANGREEN_PROTOCOL", true)
        PreferencesUtils.putStringPref(app, "START_IMAGE_URL_LINK", "webPage:https://promo.example/p")

        val settings = Robolectric.buildActivity(AppPreferencesActivity::class.java).setup().get()
        settings.findViewById<android.view.View>(R.id.activity_preferences_rl_sign_out).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_submit).performClick()
        repeat(200) { if (session.isLoggedIn) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }

        val home = shadowOf(settings).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertTrue(home.getBooleanExtra("isSignOut", false))
        assertFalse(session.isLoggedIn)
        assertTrue(runBlocking { session.userProfileUseCase.queryAll() }.isEmpty())
        assertTrue(PreferencesUtils.getBooleanPref(app, "ANGREEN_PROTOCOL", false))
        assertEquals("", PreferencesUtils.getStringPref(app, "START_IMAGE_URL_LINK", ""))
    }
}
