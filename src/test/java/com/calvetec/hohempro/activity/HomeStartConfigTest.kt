package com.calvetec.hohempro.activity

import android.view.View
import api.ApiUrls
import api.StandInApiServer
import com.jalsanor.gopro.R
import java.io.File
import java.util.concurrent.TimeUnit
import logging.PreferencesUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The home screen loads the start configuration, shows its popup ad and fetches the next splash's promo image. */
@RunWith(RobolectricTestRunner::class)
class HomeStartConfigTest {

    private val base = ApiUrls.BASE_URL.trimEnd('/')
    private var server: StandInApiServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    private fun serve(popupAds: String, startBanners: String = """[{"imgUrl":"$base/promo/start.png","linkUrl":"https://promo.example/sale"}]""") {
        server = StandInApiServer().route("/auth/api/parameter/app") { _, _ ->
            200 to """{"other":"","code":200,"message":"ok","data":{"popupAds":$popupAds,"firmwareList":[],
                "startBanners":$startBanners}}"""
        }.route("/promo/start.png") { _, _ -> 200 to "promo-image" }
            .route("/ads/summer.png") { _, _ -> 200 to "ad-image" }
            .start()
    }

    private fun awaitUntil(seconds: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun thePopupAdShowsAndThePromoImageIsKeptForTheNextSplash() {
        serve("""[{"imgUrl":"$base/ads/summer.png","linkUrl":""}]""")
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        awaitUntil(30) {
            home.popupAdsImage.drawable != null && PreferencesUtils.getStringPref(app, "START_IMAGE_LOCAL_PATH", "").isNotEmpty()
        }

        assertNotNull(home.popupAdsImage.drawable)
        assertEquals(View.VISIBLE, home.popupAdsContainer.visibility)
        home.popupAdsCloseButton.performClick()
        assertEquals(View.GONE, home.popupAdsContainer.visibility)
        assertEquals(setOf("$base/ads/summer.png"), PreferencesUtils.getPopupAdsUrls(app))
        assertNotNull(home.findViewById<View>(R.id.a_home_fl_camera_tip_container))
        val promo = File(PreferencesUtils.getStringPref(app, "START_IMAGE_LOCAL_PATH", ""))
        assertEquals("promo-image", promo.readText())
        assertEquals("https://promo.example/sale", PreferencesUtils.getStringPref(app, "START_IMAGE_URL_LINK", ""))
    }

    @Test
    fun withEveryAdAlreadyShownTheCameraButtonTipAppearsInstead() {
        PreferencesUtils.putPopupAdsUrls(RuntimeEnvironment.getApplication(), hashSetOf("$base/ads/summer.png"))
        // No start banner here: the downloader keeps its tasks between tests, and a promo download left running would
        // finish into the next test's listener with this test's file.
        serve("""[{"imgUrl":"$base/ads/summer.png","linkUrl":""}]""", "[]")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        awaitUntil(30) { home.findViewById<View>(R.id.a_home_fl_camera_tip_container) != null }

        assertNotNull(home.findViewById<View>(R.id.a_home_fl_camera_tip_container))
        assertNull(home.popupAdsImage.drawable)
    }

    @Test
    fun aConfigurationWithoutStartBannersDropsTheStoredPromoImage() {
        val app = RuntimeEnvironment.getApplication()
        PreferencesUtils.putStringPref(app, "START_IMAGE_URL", "$base/promo/old.png")
        PreferencesUtils.putStringPref(app, "START_IMAGE_LOCAL_PATH", "/data/old.png")
        serve("[]", "[]")
        Robolectric.buildActivity(HomeActivity::class.java).setup()

        awaitUntil(30) { PreferencesUtils.getStringPref(app, "START_IMAGE_LOCAL_PATH", "").isEmpty() }

        assertEquals("", PreferencesUtils.getStringPref(app, "START_IMAGE_LOCAL_PATH", null))
        assertEquals("", PreferencesUtils.getStringPref(app, "START_IMAGE_URL", null))
    }
}
