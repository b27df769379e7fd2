package com.calvetec.app.main.preferences

import android.os.Looper
import android.view.View
import com.calvetec.app.main.preferences.AppPreferencesActivity
import com.calvetec.hohempro.activity.HomeActivity
import com.google.gson.Gson
import com.jalsanor.gopro.GoProApp
import com.jalsanor.gopro.R
import com.velronor.sign.bean.UserProfileBean
import com.velronor.sign.utils.UserSessionManager
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import testsupport.WindowChecks

/**
 * The sign-out prompt (CommonDialog, also the clear-cache and other prompts): its title, message and
 * the cancel / confirm buttons sit in rl_main (CommonDialog.applyOrientation sizes and turns rl_main as the whole
 * dialog) and show; confirming by touch signs the user out and reopens home.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsConfirmDialogTest {

    @Test
    fun signOutPromptShowsItsWordsAndConfirmSignsOut() {
        val app = RuntimeEnvironment.getApplication() as GoProApp
        val session = (app.component as app.di.AppComponent).signUtilsProvider.get() as UserSessionManager
        runBlocking {
            session.userProfileUseCase.insertProfile.saveUserProfile(
                Gson().fromJson("""{"id":"u1","token":"t-1","name":"Ann"}""", UserProfileBean::class.java))
            session.refreshProfile()
        }
        assertTrue(session.isLoggedIn)

        val settings = Robolectric.buildActivity(AppPreferencesActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        WindowChecks.tap(settings, settings.findViewById(R.id.activity_preferences_rl_sign_out), "sign out row")
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue("no sign-out prompt", prompt != null && prompt.isShowing)
        val root = prompt.window!!.decorView
        for (id in intArrayOf(R.id.tv_title, R.id.tv_content, R.id.tv_cancel, R.id.tv_submit)) {
            WindowChecks.onScreen(root, prompt.findViewById<View>(id), "prompt's " + settings.resources.getResourceEntryName(id), false)
        }
        assertEquals(settings.getString(R.string.HH_Me_Setting_SignOutTips),
            prompt.findViewById<android.widget.TextView>(R.id.tv_content).text.toString())

        WindowChecks.tapAt(root, prompt.findViewById(R.id.tv_submit))
        repeat(200) { if (session.isLoggedIn) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        assertFalse("still signed in after confirming", session.isLoggedIn)
        assertEquals(HomeActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }
}
