package com.calvetec.hohempro.activity

import api.StandInApiServer
import com.calvetec.hohempro.activity.HomeActivity
import com.jalsanor.gopro.R
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testsupport.ScreenTaps

/**
 * Main home on the first start: with no popup ad, HomeActivity shows the camera-button tip and starts the
 * gimbal scan only once the user taps the tip away (checkNeedingToShowCameraBtnTip), so the tip must be on screen to
 * be tapped.
 */
@RunWith(RobolectricTestRunner::class)
class HomeCameraTipTest {

    private var server: StandInApiServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    @Test
    fun theFirstStartTipCanBeTappedAway() {
        server = StandInApiServer().route("/auth/api/parameter/app") { _, _ ->
            200 to """{"other":"","code":200,"message":"ok","data":{"popupAds":[],"firmwareList":[],"startBanners":[]}}"""
        }.start()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 30_000
        var tip: android.view.View? = null
        while (tip == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            tip = home.findViewById(R.id.a_home_fl_camera_tip_container)
        }
        assertTrue("camera tip shown", tip != null)
        ScreenTaps.tap(home, tip, "camera tip")
        assertNull("camera tip still on screen after tapping it", tip!!.parent)
    }
}
