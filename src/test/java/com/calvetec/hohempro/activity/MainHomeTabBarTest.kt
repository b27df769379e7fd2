package com.calvetec.hohempro.activity

import android.view.View
import com.calvetec.hohempro.activity.HomeActivity
import com.jalsanor.gopro.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testsupport.WindowChecks

/**
 * Main home on the default window: the web page in home_fragment_container gets the room, and the four tabs
 * sit in one bar in contentLayout (HomeFullscreenRunnable hides contentLayout and cameraLayout together as the bottom
 * bar) with the camera button in cameraLayout; a tap on the course tab checks it (selectBottomTab(1)).
 */
@RunWith(RobolectricTestRunner::class)
class MainHomeTabBarTest {

    @Test
    fun thePageGetsTheRoomAndTheTabsFormABar() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val windowHeight = home.window.decorView.height

        val page = home.fragmentContainer
        assertTrue("the home page gets ${page.height} px of a $windowHeight px window", page.height >= windowHeight / 2)
        for (id in intArrayOf(R.id.bt_course, R.id.bt_home, R.id.bt_me, R.id.bt_photo_album, R.id.ah_iv_camera_and_bt_state)) {
            WindowChecks.onScreen(home, home.findViewById<View>(id), home.resources.getResourceEntryName(id))
        }

        WindowChecks.tap(home, home.findViewById(R.id.bt_course), "course tab")
        assertTrue("course tab not checked after a tap", home.courseTab.isChecked)
        assertTrue("home tab still checked after a tap on course", !home.homeTab.isChecked)
    }
}
