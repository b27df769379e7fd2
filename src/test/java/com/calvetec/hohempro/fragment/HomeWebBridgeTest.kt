package com.calvetec.hohempro.fragment

import android.view.View
import android.webkit.WebView
import app.web.bridge.JsBridge
import com.calvetec.hohempro.activity.HomeActivity
import com.calvetec.hohempro.activity.OuterWebViewActivity
import com.google.gson.Gson
import com.jalsanor.gopro.R
import com.velronor.sign.bean.UserProfileBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** What the home's web pages ask of the app through the "Android" bridge: the tab bar, the Me tab, a third-party site. */
@RunWith(RobolectricTestRunner::class)
class HomeWebBridgeTest {

    private fun openHome(): Pair<HomeActivity, JsBridge> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val web = (home.supportFragmentManager.findFragmentByTag("CommunityWebViewFragment") as HomeWebFragment).webView as WebView
        return home to shadowOf(web).getJavascriptInterface("Android") as JsBridge
    }

    @Test
    fun aTabBarHiddenByTheCommunityPageIsShownOnTheMePageAndHiddenAgainBackHome() {
        val (home, bridge) = openHome()
        home.userSession.userProfile = Gson().fromJson("""{"token":"session-1"}""", UserProfileBean::class.java)

        bridge.jsCallAppTabBarHiddenMethod("""{"hidden":"1"}""")
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, home.contentLayout.visibility)

        bridge.jsCallAppTabBarToMePage()
        ShadowLooper.idleMainLooper()
        assertFalse(home.supportFragmentManager.findFragmentByTag("MineWebViewFragment")!!.isHidden)
        assertEquals(View.VISIBLE, home.contentLayout.visibility)

        home.findViewById<View>(R.id.bt_home).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, home.contentLayout.visibility)
    }

    @Test
    fun leavingTheHomePausesTheTabsPageAndComingBackResumesIt() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        ShadowLooper.idleMainLooper()
        val web = (controller.get().supportFragmentManager.findFragmentByTag("CommunityWebViewFragment") as HomeWebFragment).webView!!

        controller.pause()
        assertTrue(shadowOf(web).wasOnPauseCalled())
        controller.resume()
        assertTrue(shadowOf(web).wasOnResumeCalled())
    }

    @Test
    fun aThirdPartySiteOpensInTheAppsWebView() {
        val (home, bridge) = openHome()

        bridge.jsCallAppThirdPartyWebsiteMethod("""{"url":"https://shop.example/item","title":"Shop"}""")

        val next = shadowOf(home).nextStartedActivity
        assertEquals(OuterWebViewActivity::class.java.name, next.component!!.className)
        assertEquals("https://shop.example/item", next.getStringExtra("url"))
        assertEquals("Shop", next.getStringExtra("title"))
        // leaving the site pauses its page, as the app's other web screens do
        val site = Robolectric.buildActivity(OuterWebViewActivity::class.java, next).setup()
        site.pause()
        assertTrue(shadowOf(site.get().webView).wasOnPauseCalled())
    }
}
