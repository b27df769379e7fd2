package com.velronor.moment.solnenix

import android.content.Intent
import android.os.Looper
import api.ApiUrls
import api.StandInApiServer
import org.junit.After
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.moudle.camera.R
import java.io.File
import media.SampleVideoHelper
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** "shoot the same style" lists the server's topics and their templates; "take now" opens the camera with the template. */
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

    @Test
    fun takeNowOpensTheCameraWithTheTemplate() {
        val base = ApiUrls.BASE_URL
        val app = RuntimeEnvironment.getApplication()
        val taken = File(app.filesDir, "taken.mp4").apply { writeBytes(ByteArray(16)) }
        val shotGroup = """{"storyboards":[{"title":"Wide","startTime":0,"endTime":2,"duration":2,"frame":"f","shotSize":"s",""" +
            """"cameraMovement":"m","technique":"t","videoPath":"${taken.path}"}]}"""
        server.route("/video/api/template/list") { _, _ ->
            200 to """{"code":200,"message":"ok","data":{"list":[{"id":"1","title":"Travel","templates":[{"id":"t2","title":"Rain",""" +
                """"cover":"c","describe":"d","videoAddress":"$base/t2.mp4","fileAddress":"$base/t2.json","videoGagAddress":"$base/t2g.mp4",""" +
                """"audioAddress":"$base/t2.m4a"}]}]}}"""
        }.route("/t2.json") { _, _ -> 200 to shotGroup }.start()
        // the template's sample, tutorial and music are downloaded, and its one shot is taken
        val bean = SolneNixStyleTemplate("t2", "Rain", "c", "d", "$base/t2.mp4", "$base/t2.json", "$base/t2g.mp4", "$base/t2.m4a")
        for (file in listOf(SampleVideoHelper.getSampleVideoFile(app, bean), SampleVideoHelper.getLocalTutorialFile(app, bean),
                SampleVideoHelper.getLocalAudioFile(app, bean))) file.writeBytes(ByteArray(16))
        SampleVideoHelper.getLocalShotGroupFile(app, bean).writeText(shotGroup)
        // and its shots' frames are cut out already
        File(FilePathUtils.getOrCreateDir(app, "solnenix" + File.separator + "assets"), "t2/images/t2.mp4_0.png").apply { parentFile!!.mkdirs() }
            .writeBytes(ByteArray(16))
        val activity = Robolectric.buildActivity(SolneNixStyleSelActivity::class.java,
            Intent(app, SolneNixStyleSelActivity::class.java).putExtra("arg_fragment_parent", "CAMERA")).setup().get()
        val takeNow = activity.findViewById<View>(R.id.tv_template_take_now)
        val shots = activity.findViewById<RecyclerView>(R.id.rv_template_actions)
        for (i in 0 until 50) {
            if ((shots.adapter?.itemCount ?: 0) > 0 && takeNow.isShown &&
                activity.solneNixStyleSelFragment.viewModel.previewStatus.value != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        takeNow.performClick()

        assertEquals(8913049, shadowOf(activity).resultCode)
        assertEquals("t2", shadowOf(activity).resultIntent.getParcelableExtra<SolneNixStyleTemplate>("TSS.TEMPLATE")!!.id)
    }
}
