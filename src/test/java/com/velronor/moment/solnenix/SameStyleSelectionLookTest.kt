package com.velronor.moment.solnenix

import android.content.Intent
import android.os.Looper
import android.view.View
import api.ApiUrls
import api.StandInApiServer
import android.widget.ImageView
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.moudle.camera.R
import java.io.File
import media.SampleVideoHelper
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import com.velronor.moment.solnenix.SolneNixStyleSelActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * "shoot the same style": the template screen's back button (iv_back, ViewClickListener 0) shows an image, and
 * a shot already taken is marked in the shot list (SolneNixStyleActionAdapter shows iv_action_file_available when the
 * shot's file exists) with an image.
 */
@RunWith(RobolectricTestRunner::class)
class SameStyleSelectionLookTest {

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
    fun theBackButtonHasAnImage() {
        val base = ApiUrls.BASE_URL
        val template = """{"id":"t1","title":"Beach walk","cover":"c","describe":"d","videoAddress":"$base/t1.mp4",""" +
            """"fileAddress":"$base/t1.json","videoGagAddress":"$base/t1g.mp4","audioAddress":"$base/t1.m4a"}"""
        server.route("/video/api/template/list") { _, _ ->
            200 to """{"code":200,"message":"ok","data":{"list":[{"id":"1","title":"Travel","templates":[$template]}]}}"""
        }.start()
        val app = RuntimeEnvironment.getApplication()
        // a template whose sample video is here and one of whose shots was already taken (its shot group saved)
        val bean = SolneNixStyleTemplate("t1", "Beach walk", "c", "d", "$base/t1.mp4", "$base/t1.json", "$base/t1g.mp4", "$base/t1.m4a")
        SampleVideoHelper.getSampleVideoFile(app, bean).writeBytes(ByteArray(16))
        val taken = File(app.filesDir, "taken.mp4").apply { writeBytes(ByteArray(16)) }
        SampleVideoHelper.getLocalShotGroupFile(app, bean).writeText("""{"storyboards":[{"title":"Wide","startTime":0,"endTime":2,""" +
            """"duration":2,"frame":"f","shotSize":"s","cameraMovement":"m","technique":"t","videoPath":"${taken.path}"}]}""")
        val images = File(FilePathUtils.getOrCreateDir(app, "solnenix" + File.separator + "assets"), "t1/images").apply { mkdirs() }
        File(images, "t1.mp4_0.png").writeBytes(ByteArray(16))
        val activity = Robolectric.buildActivity(SolneNixStyleSelActivity::class.java,
            Intent(app, SolneNixStyleSelActivity::class.java)).setup().get()
        val binding = activity.solneNixStyleSelFragment.viewBinding
        for (i in 0 until 50) {
            if (binding.tvTemplateTitle.text.toString() == "Beach walk") break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Beach walk", binding.tvTemplateTitle.text.toString())
        assertTrue("back shown", shown(binding.ivBack))
        assertNotNull("back has an image", binding.ivBack.drawable)

        val actions = binding.rvTemplateActions
        for (i in 0 until 50) {
            if ((actions.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        actions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        actions.layout(0, 0, 1080, 1920)
        val tick = actions.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_action_file_available)
        assertEquals("taken-shot mark shown", View.VISIBLE, tick.visibility)
        assertNotNull("taken-shot mark has an image", tick.drawable)
    }
}
