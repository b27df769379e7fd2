package com.velronor.moment.solnenix

import android.content.Intent
import android.os.Looper
import android.view.View
import api.ApiUrls
import api.StandInApiServer
import com.velronor.moment.solnenix.SolneNixStyleSelActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * "shoot the same style": with a whole template chosen (SolneNixTemplateHandler case 0: description shown,
 * llTsssSideInfo GONE), the per-shot side panel (object / camera movement / shot size / technique) is not shown.
 */
@RunWith(RobolectricTestRunner::class)
class SameStyleSideInfoTest {

    private val server = StandInApiServer()

    @After
    fun stop() = server.stop()

    private fun shown(v: View): Boolean {
        var p: View? = v
        while (p != null) {
            if (p.visibility != View.VISIBLE) return false
            p = p.parent as? View
        }
        return true
    }

    @Test
    fun theShotPanelIsHiddenWhileATemplateIsChosen() {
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
        for (i in 0 until 50) {
            if (binding.tvTemplateTitle.text.toString() == "Beach walk") break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Beach walk", binding.tvTemplateTitle.text.toString())

        assertFalse("shot panel value shown: " + binding.tvTsssObjectValue.text, shown(binding.tvTsssObjectValue))
        assertFalse("shot panel technique shown: " + binding.tvTsssTechnique.text, shown(binding.tvTsssTechnique))
    }
}
