package com.calvetec.hohempro.activity

import api.ApiUrls
import api.StandInApiServer
import com.calvetec.hohempro.activity.HomeActivity
import com.jalsanor.gopro.R
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Main home: every bottom tab (BottomTitleBarItem inflates layout_bottom_item) gets room on screen instead of
 * the first tab taking the whole window, and the popup ad's close button (HomeActivity only sets its listeners)
 * shows an X.
 */
@RunWith(RobolectricTestRunner::class)
class HomeScreenLookTest {

    private val base = ApiUrls.BASE_URL.trimEnd('/')
    private var server: StandInApiServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    @Test
    fun everyTabHasRoomAndThePopupAdCloseShowsAnX() {
        server = StandInApiServer().route("/auth/api/parameter/app") { _, _ ->
            200 to """{"other":"","code":200,"message":"ok","data":{"popupAds":[{"imgUrl":"$base/ads/summer.png","linkUrl":""}],
                "firmwareList":[],"startBanners":[]}}"""
        }.route("/ads/summer.png") { _, _ -> 200 to "ad-image" }.start()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        for (id in intArrayOf(R.id.bt_course, R.id.bt_home, R.id.bt_me, R.id.bt_photo_album)) {
            val tab = home.findViewById<android.view.View>(id)
            assertTrue("${home.resources.getResourceEntryName(id)} tab has no room on screen", tab.isShown && tab.height > 0)
        }

        val end = System.currentTimeMillis() + 30_000
        while (home.popupAdsImage.drawable == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        assertTrue("ad image shown", home.popupAdsImage.isShown)
        assertTrue("ad close button shown", home.popupAdsCloseButton.isShown)
        assertNotNull("ad close button draws nothing", home.popupAdsCloseButton.drawable)
    }
}
