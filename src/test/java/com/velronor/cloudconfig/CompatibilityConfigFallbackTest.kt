package com.velronor.cloudconfig

import android.net.ConnectivityManager
import api.StandInApiServer
import com.calvetec.hohempro.baselib.bean.CompatibilityConfigurations
import com.calvetec.hohempro.baselib.utils.DeviceCompat
import com.jalsanor.gopro.activity.GoproHomeActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home's compatibility-config sync when the server fails or the phone is offline: the cached settings apply and stay. */
@RunWith(RobolectricTestRunner::class)
class CompatibilityConfigFallbackTest {

    private val server = StandInApiServer()
    private var served = 0
    private val cached = """{"version":5,"notSupportHfr":["Pixel"]}"""
    private lateinit var file: File

    @Before
    fun cache() {
        server.route("/video/api/compatibility/list") { _, _ -> served++; 500 to "" }.start()
        file = File(RuntimeEnvironment.getApplication().filesDir, ".config/compatibility_configs")
        file.parentFile!!.mkdirs()
        file.writeText(cached)
        DeviceCompat.configurations = CompatibilityConfigurations()
    }

    @After
    fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(50)
    }

    @Test
    fun aServerErrorKeepsTheCachedSettings() {
        Robolectric.buildActivity(GoproHomeActivity::class.java).setup()
        waitFor { served == 1 }
        Thread.sleep(200)

        assertEquals(1, served)
        assertEquals(5, DeviceCompat.configurations.version)
        assertEquals(listOf("Pixel"), DeviceCompat.configurations.notSupportHfr)
        assertEquals(cached, file.readText())
    }

    @Test
    fun offlineTheCachedSettingsApplyWithoutAsking() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        Robolectric.buildActivity(GoproHomeActivity::class.java).setup()
        waitFor { DeviceCompat.configurations.version == 5 }
        Thread.sleep(200)

        assertEquals(5, DeviceCompat.configurations.version)
        assertEquals(0, served)
    }
}
