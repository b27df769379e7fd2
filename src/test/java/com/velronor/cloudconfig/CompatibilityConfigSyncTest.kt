package com.velronor.cloudconfig

import api.StandInApiServer
import com.calvetec.hohempro.baselib.utils.DeviceCompat
import com.jalsanor.gopro.activity.GoproHomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home screen fetches the device compatibility settings and keeps only a newer version than its cache. */
@RunWith(RobolectricTestRunner::class)
class CompatibilityConfigSyncTest {

    @After
    fun stop() {
        server.stop()
    }

    private val server = StandInApiServer()

    private fun startHome(): GoproHomeActivity =
        Robolectric.buildActivity(GoproHomeActivity::class.java).setup().get()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    @Test
    fun aNewerServerVersionIsAppliedAndCachedAnOlderOneIsNot() {
        var version = 3
        var served = 0
        server.route("/video/api/compatibility/list") { _, _ ->
            served++
            200 to """{"other":"","code":200,"message":"ok","data":{"config":
                "{\"version\":$version,\"notSupportHfr\":[\"Pixel\"]}"}}"""
        }.start()

        val home = startHome()
        val file = home.cloudConfigManager.configFile
        waitFor { file.exists() }
        assertTrue(file.readText().contains("\"version\":3"))
        assertEquals(3, DeviceCompat.configurations.version)
        assertEquals(listOf("Pixel"), DeviceCompat.configurations.notSupportHfr)

        version = 2
        startHome()
        waitFor { served == 2 }
        Thread.sleep(200)
        assertTrue(file.readText().contains("\"version\":3"))
        assertEquals(3, DeviceCompat.configurations.version)
    }
}
