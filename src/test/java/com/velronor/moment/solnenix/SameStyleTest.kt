package com.velronor.moment.solnenix

import android.content.Intent
import android.os.Looper
import api.ApiUrls
import api.StandInApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 40: "shoot the same style" lists the server's topics and their templates. */
@RunWith(RobolectricTestRunner::class)
class SameStyleTest {

    private val server = StandInApiServer()

    @After
    fun stop() = server.stop()

    @Test
    fun serverTopicsAndTemplatesAreShown() {
        val base = ApiUrls.BASE_URL
        val template = """{"id":"t1","title":"Beach walk","cover":"c","describe":"d","videoAddress":"$base/t1.mp4",""" +
            """"fileAddress":"$base/t1.json","videoGagAddress":"$base/t1g.mp4","audioAddress":"$base/t1.m4a"}"""
        server.route("/video/api/template/list") { _, _ ->
            200 to """{"code":200,"message":"ok","data":{"list":[{"id":"1","title":"Travel","templates":[$template]}]}}"""
        }.start()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SolneNixStyleSelActivity::class.java,
            Intent(app, SolneNixStyleSelActivity::class.java)).setup().get()
        val binding = activity.solneNixStyleSelFragment.viewBinding
        val topics = binding.tlTopics
        for (i in 0 until 50) {
            if (topics.tabCount > 0) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Travel", topics.getTabAt(0)!!.text)
        assertEquals("Beach walk", binding.tlTemplates.getTabAt(0)!!.text)
    }
}
