package com.velronor.ble.upgrade

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import api.StandInApiServer
import app.bluetooth2.StandInGimbal
import com.calvetec.hohempro.activity.HomeActivity
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Once the firmware check finds nothing newer, the home asks the server whether the gimbal is bound and offers to bind it. */
@RunWith(RobolectricTestRunner::class)
class FirmwareCheckOutcomeTest {

    @After
    fun release() = StandInGimbal.afterTest()

    @Test
    fun noNewerFirmwareLetsTheHomeOfferToBindTheGimbal() = offerToBind(inBackground = false)

    /** The gimbal connected while another screen covers the home (its state saved): the offer is added without a crash. */
    @Test
    fun theOfferAlsoReachesAHomeInTheBackground() = offerToBind(inBackground = true)

    private fun offerToBind(inBackground: Boolean) {
        val network = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = ShadowNetworkCapabilities.newInstance()
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        Shadows.shadowOf(network).setNetworkCapabilities(network.activeNetwork, online)
        val asked = CountDownLatch(1)
        val server = StandInApiServer()
            .route("/video/api/firmware/update/v2") { _, _ -> 200 to """{"code":200,"data":{}}""" }
            .route("/auth/api/device/bind/status") { _, _ ->
                asked.countDown()
                200 to """{"code":200,"message":"ok","data":{"exists":false}}"""
            }.start()
        try {
            val gimbal = StandInGimbal(if (inBackground) "AA:BB:CC:00:77:02" else "AA:BB:CC:00:77:01", "GoPro Fluid Pro AI")
            (Shadow.extract<Any>(gimbal.device) as ShadowBluetoothDevice).setBondState(BluetoothDevice.BOND_BONDED)
            val screen = Robolectric.buildActivity(HomeActivity::class.java).setup()
            var crash: Throwable? = null
            if (inBackground) {
                screen.pause().saveInstanceState(Bundle()).stop()
                Thread.setDefaultUncaughtExceptionHandler { _, e -> crash = e }
            }
            val home = screen.get()
            gimbal.linkApp()
            for (i in 0 until 30) {
                if (asked.count == 0L && home.supportFragmentManager.findFragmentByTag("BindStatusDialogTag") != null) break
                StandInGimbal.runApp(500)
            }
            assertEquals("bind status asked", 0L, asked.count)
            assertNotNull("bind offered", home.supportFragmentManager.findFragmentByTag("BindStatusDialogTag"))
            assertNull(crash)
        } finally {
            server.stop()
        }
    }
}
