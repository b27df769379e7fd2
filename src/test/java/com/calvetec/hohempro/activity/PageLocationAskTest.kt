package com.calvetec.hohempro.activity

import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.webkit.WebView
import app.web.bridge.JsBridge
import com.calvetec.hohempro.activity.HomeActivity
import com.calvetec.hohempro.baselib.utils.LocationUtils
import com.calvetec.hohempro.fragment.HomeWebFragment
import com.google.gson.Gson
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper

/** The community page asks the app for the phone's place; without location access the app asks the user first, then answers. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PageLocationAskTest.PlaceGeocoder::class])
class PageLocationAskTest {

    /** The phone's geocoder: it names the place of each fix these tests use. */
    @Implements(Geocoder::class)
    class PlaceGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOfNotNull(mapOf(22.5 to "1 Harbour Road", 23.0 to "2 Hill Street")[latitude]
                ?.let { line -> Address(Locale.US).apply { setAddressLine(0, line); countryName = "Somewhere" } })
    }

    @Test
    fun thePageAskingForThePlaceGetsTheLocationPromptAndThenThePlace() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val web = (home.supportFragmentManager.findFragmentByTag("CommunityWebViewFragment") as HomeWebFragment).webView as WebView
        val bridge = shadowOf(web).getJavascriptInterface("Android") as JsBridge
        // The phone: the network provider has a fix (no GPS fix yet), which PlaceGeocoder names.
        shadowOf(home.getSystemService(LocationManager::class.java))
            .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 22.5; longitude = 114.25 })
        LocationUtils.lastLocation = null
        // the singleton outlives earlier tests' apps: it looks the manager up again from the home it was handed
        LocationUtils.getInstance().locationManager = null

        // The page calls Android.jsCallAppLocationMethod() on the WebView's JavaBridge thread.
        val answers = LinkedBlockingQueue<String>()
        val asker = Thread({ answers += bridge.jsCallAppLocationMethod() }, "JavaBridge").apply { isDaemon = true; start() }

        val deadline = System.currentTimeMillis() + 10_000
        // the asking thread waits for the answer to the prompt (an answer before that wait would be lost)
        while (shadowOf(home).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.ACCESS_FINE_LOCATION) != true
            || asker.state != Thread.State.WAITING) {
            assertTrue("the page got ${answers.peek()} and the user was never asked for location access",
                answers.isEmpty() && System.currentTimeMillis() < deadline)
            Thread.sleep(10)
        }
        // The user allows it.
        val request = shadowOf(home).lastRequestedPermission
        shadowOf(home.application).grantPermissions(*request.requestedPermissions)
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))

        val answer = Gson().fromJson(answers.poll(5, TimeUnit.SECONDS), Map::class.java)
        assertEquals(mapOf("longitude" to 114.25, "latitude" to 22.5, "address" to "1 Harbour Road"), answer)
    }

    @Test
    fun aPhoneThatMovedGetsItsNewPlace() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        shadowOf(home.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val web = (home.supportFragmentManager.findFragmentByTag("CommunityWebViewFragment") as HomeWebFragment).webView as WebView
        val bridge = shadowOf(web).getJavascriptInterface("Android") as JsBridge
        val locations = shadowOf(home.getSystemService(LocationManager::class.java))
        LocationUtils.getInstance().locationManager = null
        // the page asks, the phone moves on, the page asks again: each answer names the place of the latest fix
        for ((latitude, place) in listOf(22.5 to "1 Harbour Road", 23.0 to "2 Hill Street")) {
            locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
                Location(LocationManager.NETWORK_PROVIDER).apply { this.latitude = latitude; longitude = 114.25 })
            assertEquals(place, Gson().fromJson(bridge.jsCallAppLocationMethod(), Map::class.java)["address"])
        }
    }
}
