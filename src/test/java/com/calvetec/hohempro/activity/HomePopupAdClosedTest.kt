package com.calvetec.hohempro.activity

import android.view.View
import api.ApiUrls
import api.StandInApiServer
import com.calvetec.hohempro.activity.HomeActivity
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Closing the home screen's popup ad takes the ad image and its close button away. */
@RunWith(RobolectricTestRunner::class)
class HomePopupAdClosedTest {

    private val base = ApiUrls.BASE_URL.trimEnd('/')
    private var server: StandInApiServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    @Test
    fun closingThePopupAdHidesTheAdImage() {
        server = StandInApiServer().route("/auth/api/parameter/app") { _, _ ->
            200 to """{"other":"","code":200,"message":"ok","data":{"popupAds":[{"imgUrl":"$base/ads/summer.png","linkUrl":""}],
                "firmwareList":[],"startBanners":[]}}"""
        }.route("/ads/summer.png") { _, _ -> 200 to "ad-image" }.start()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 30_000
        while (home.popupAdsImage.drawable == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        assertTrue("ad image shown", home.popupAdsImage.isShown)

        home.popupAdsCloseButton.performClick()
        ShadowLooper.idleMainLooper()

        assertFalse("ad image still shown after closing", home.popupAdsImage.isShown)
        assertFalse("close button still shown after closing", home.popupAdsCloseButton.isShown)
    }
}
