package com.calvetec.hohempro.activity

import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.calvetec.hohempro.fragment.HomeWebFragment
import com.google.gson.Gson
import com.jalsanor.gopro.R
import com.velronor.sign.bean.UserProfileBean
import com.velronor.ui.activity.SignActivity
import constants.AppConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The main home opens on the community web tab; the course and me tabs switch the web page shown; Back warns before exiting. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    private fun HomeActivity.tab(tag: String): Fragment? = supportFragmentManager.findFragmentByTag(tag)

    private fun Fragment.loadedUrl(): String? = shadowOf((this as HomeWebFragment).webView as WebView).lastLoadedUrl

    @Test
    fun tabsShowTheirWebPagesAndMeAsksForSignInUntilLoggedIn() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val titles = listOf(home.homeTab, home.courseTab, home.meTab, home.albumTab).map { it.titleView.text.toString() }
        assertTrue("each tab has its own title: $titles", titles.all { it.isNotEmpty() } && titles.toSet().size == 4)
        val community = home.tab("CommunityWebViewFragment")!!
        assertEquals(AppConstants.communityPageUrl, community.loadedUrl())

        home.findViewById<android.view.View>(R.id.bt_course).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(community.isHidden)
        assertEquals(AppConstants.tutorialPageUrl, home.tab("TutorialWebViewFragment")!!.loadedUrl())
        assertTrue(home.courseTab.isChecked)

        home.findViewById<android.view.View>(R.id.bt_me).performClick()
        val signIn = shadowOf(home).nextStartedActivity
        assertEquals(SignActivity::class.java.name, signIn.component!!.className)
        assertEquals(null, home.tab("MineWebViewFragment"))

        home.userSession.userProfile = Gson().fromJson("""{"token":"session-1"}""", UserProfileBean::class.java)
        home.findViewById<android.view.View>(R.id.bt_me).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(AppConstants.minePageUrl, home.tab("MineWebViewFragment")!!.loadedUrl())
        assertFalse(home.tab("MineWebViewFragment")!!.isHidden)
        assertTrue(home.tab("TutorialWebViewFragment")!!.isHidden)
    }

    @Test
    fun theNoNetworkBarShowsOfflineAndItsRetryHidesItOnceBackOnline() {
        val manager = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        val connectivity = shadowOf(manager)
        val online = manager.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val retry = home.upperLayout.findViewById<android.view.View>(R.id.text_load_network)
        retry.performClick()
        assertEquals(android.view.View.VISIBLE, home.upperLayout.visibility)

        connectivity.setActiveNetworkInfo(online)
        retry.performClick()
        assertEquals(android.view.View.GONE, home.upperLayout.visibility)
        assertTrue(retry.isEnabled)
    }

    @Test
    fun backOnTheHomeShowsThePressAgainToExitTip() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK))
        ShadowLooper.idleMainLooper()
        assertEquals(home.getString(R.string.HH_Public_AppSlideTips), ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
    }
}
