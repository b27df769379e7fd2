package com.velronor.moment.solnenix

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import api.StandInApiServer
import com.calvetec.hohempro.baselib.utils.FilePathUtils
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.moment.solnenix.SolneNixStyleSelActivity
import com.velronor.moudle.camera.R
import java.io.File
import media.SampleVideoHelper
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
import testsupport.WindowChecks

/** The same-style template screen shows the template's shots and "take now", and its back button closes it. */
@RunWith(RobolectricTestRunner::class)
class SameStyleTemplateScreenTapTest {

    private val server = StandInApiServer()

    @After
    fun stop() = server.stop()

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 50) {
            if (done()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** Drags the scrolling column that holds [v], if there is one, until [v]'s top is at the column's top. */
    private fun scrollTo(v: View): View {
        var top = 0
        var child: View = v
        var parent = v.parent
        while (parent is View && parent !is ScrollView) {
            top += child.top
            child = parent
            parent = parent.parent
        }
        if (parent is ScrollView) {
            parent.scrollTo(0, top + child.top)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return v
    }

    @Test
    fun shotsAndTakeNowAreOnScreenAndBackCloses() {
        val base = ApiUrls.BASE_URL
        val template = """{"id":"t1","title":"Beach walk","cover":"c","describe":"d","videoAddress":"$base/t1.mp4",""" +
            """"fileAddress":"$base/t1.json","videoGagAddress":"$base/t1g.mp4","audioAddress":"$base/t1.m4a"}"""
        server.route("/video/api/template/list") { _, _ ->
            200 to """{"code":200,"message":"ok","data":{"list":[{"id":"1","title":"Travel","templates":[$template]}]}}"""
        }.start()
        val app = RuntimeEnvironment.getApplication()
        // the template's sample video and its shot list are here already, one shot taken
        val bean = SolneNixStyleTemplate("t1", "Beach walk", "c", "d", "$base/t1.mp4", "$base/t1.json", "$base/t1g.mp4", "$base/t1.m4a")
        SampleVideoHelper.getSampleVideoFile(app, bean).writeBytes(ByteArray(16))
        val taken = File(app.filesDir, "taken.mp4").apply { writeBytes(ByteArray(16)) }
        SampleVideoHelper.getLocalShotGroupFile(app, bean).writeText("""{"storyboards":[{"title":"Wide","startTime":0,"endTime":2,""" +
            """"duration":2,"frame":"f","shotSize":"s","cameraMovement":"m","technique":"t","videoPath":"${taken.path}"}]}""")
        val images = File(FilePathUtils.getOrCreateDir(app, "solnenix" + File.separator + "assets"), "t1/images").apply { mkdirs() }
        File(images, "t1.mp4_0.png").writeBytes(ByteArray(16))
        val activity = Robolectric.buildActivity(SolneNixStyleSelActivity::class.java,
            // as the camera's method bar item 17 starts it
            Intent(app, SolneNixStyleSelActivity::class.java).putExtra("arg_fragment_parent", "CAMERA")).setup().get()
        val shots = activity.findViewById<RecyclerView>(R.id.rv_template_actions)
        waitFor { (shots.adapter?.itemCount ?: 0) > 0 && activity.findViewById<View>(R.id.tv_template_take_now).isShown }
        assertTrue("the template's shots are listed", (shots.adapter?.itemCount ?: 0) > 0)

        val firstShot = shots.findViewHolderForAdapterPosition(0)
        assertNotNull("the first shot is laid out", firstShot)
        WindowChecks.onScreen(activity, scrollTo(firstShot!!.itemView), "first shot")
        WindowChecks.onScreen(activity, scrollTo(activity.findViewById(R.id.tv_template_take_now)), "take now")
        WindowChecks.tap(activity, scrollTo(activity.findViewById(R.id.iv_back)), "back")
        assertTrue("back did not close the screen", activity.isFinishing)
    }
}
