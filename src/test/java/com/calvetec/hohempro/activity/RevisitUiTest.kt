package com.calvetec.hohempro.activity

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.web.bridge.JsBridge
import com.calvetec.app.main.preferences.AppPreferencesActivity
import com.calvetec.hohempro.activity.HomeActivity
import com.calvetec.hohempro.entity.ProductInfoEntity
import com.calvetec.hohempro.fragment.HomeWebFragment
import com.jalsanor.gopro.R
import com.velronor.ui.userprofile.UserProfileActivity
import com.velronor.ui.video.VideoPlayerActivity
import com.velronor.ui.video.VideoPlayerViewModel
import home.ui.ProductVideoClickListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Screens left and come back to, or opened again, while the process lives on. */
@RunWith(RobolectricTestRunner::class)
class RevisitUiTest {

    /**
     * Editing the profile from the home's web pages: a page hid the home's tab bar, then the profile editor was opened and closed.
     * Closing it shows the home's tab bar again (UserProfileActivity.onDestroy, through the bridge's home screen).
     */
    @Test
    fun closingTheProfileEditorShowsTheHomeTabBarAgain() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val page = (home.supportFragmentManager.findFragmentByTag("CommunityWebViewFragment") as HomeWebFragment).webView!!
        val bridge = shadowOf(page).getJavascriptInterface("Android") as JsBridge
        bridge.jsCallAppTabBarHiddenMethod("""{"hidden":"1"}""")
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, home.contentLayout.visibility)
        bridge.jsCallAppSettingMethod()
        val settings = Robolectric.buildActivity(AppPreferencesActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        settings.findViewById<View>(R.id.activity_preferences_rl_modified_data).performClick()

        Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(settings).nextStartedActivity).setup().pause().stop().destroy()
        ShadowLooper.idleMainLooper()

        assertEquals(View.VISIBLE, home.contentLayout.visibility)
    }

    /** The product video stops playing when its screen is left with the Home key (onPause), as the other players do. */
    @Test
    fun leavingTheVideoPlayerPausesTheVideo() {
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val product = com.google.gson.Gson().fromJson("""{"title":"Tour","address":"https://cdn.example/p.mp4"}""", ProductInfoEntity::class.java)
        ProductVideoClickListener(home, product).onClick(View(home))
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        ShadowLooper.idleMainLooper()
        val model = ViewModelProvider(player.get())[VideoPlayerViewModel::class.java]
        assertTrue(model.player.playWhenReady)

        player.pause().stop()

        assertFalse(model.player.playWhenReady)
    }
}
