package com.calvetec.hohempro.activity

import android.content.Intent
import api.StandInApiServer
import com.google.gson.Gson
import com.jalsanor.gopro.GoProApp
import com.velronor.sign.bean.UserProfileBean
import com.velronor.sign.utils.UserSessionManager
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import logging.PreferencesUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import user.profile.UserProfileUseCase

/** The splash's rules for an agreed user: the stored session's token is refreshed and, if refused, the user is signed out; a promo image counts down 3, 2, 1 first. */
@RunWith(RobolectricTestRunner::class)
class SplashRulesTest {

    private val app = RuntimeEnvironment.getApplication() as GoProApp

    private fun awaitHome(splash: SplashActivity, seconds: Long, shown: MutableList<String> = mutableListOf()): Intent? {
        val end = System.currentTimeMillis() + seconds * 1000
        var home: Intent? = null
        while (home == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            home = shadowOf(splash).nextStartedActivity
            if (shown.lastOrNull() != splash.startTimerView.text.toString()) shown += splash.startTimerView.text.toString()
        }
        return home
    }

    @Test
    fun aStoredSessionWhoseTokenTheServerRefusesIsSignedOutAndHomeStillOpens() {
        val bodies = CopyOnWriteArrayList<String>()
        val server = StandInApiServer().route("/auth/api/token/refresh") { _, body ->
            bodies += body
            200 to """{"other":"","code":401,"message":"token expired","data":null}"""
        }.start()
        try {
            val component = app.component as app.di.AppComponent
            val profiles = component.preferenceStore.get() as UserProfileUseCase
            PreferencesUtils.putBooleanPref(app, "ANGREEN_PROTOCOL", true)
            runBlocking {
                profiles.insertProfile.saveUserProfile(Gson().fromJson("""{"id":"u1","token":"old-token"}""", UserProfileBean::class.java))
            }

            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

            assertEquals(HomeActivity::class.java.name, awaitHome(splash, 10)!!.component!!.className)
            assertTrue(bodies.toString(), bodies.single().contains("old-token"))
            assertFalse((component.signUtilsProvider.get() as UserSessionManager).isLoggedIn)
            assertTrue(runBlocking { profiles.queryAll() }.isEmpty())
        } finally {
            server.stop()
        }
    }

    @Test
    fun aCachedPromoImageCountsDownBeforeHomeOpens() {
        val image = File.createTempFile("start", ".png")
        PreferencesUtils.putBooleanPref(app, "ANGREEN_PROTOCOL", true)
        PreferencesUtils.putStringPref(app, "START_IMAGE_LOCAL_PATH", image.absolutePath)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 5000
        while (splash.isGoMainActivity && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        assertFalse(splash.isGoMainActivity)
        assertNull(shadowOf(splash).nextStartedActivity)

        val shown = mutableListOf<String>()
        assertEquals(HomeActivity::class.java.name, awaitHome(splash, 8, shown)!!.component!!.className)
        assertEquals(0, splash.displayState)
        assertEquals(listOf("3", "2", "1"), shown.takeLast(3))
        image.delete()
    }
}
