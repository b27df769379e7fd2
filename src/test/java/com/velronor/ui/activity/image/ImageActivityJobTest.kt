package com.velronor.ui.activity.image

import android.content.Intent
import api.ApiUrls
import api.StandInApiServer
import com.velronor.ui.ComposeProbe
import com.velronor.ui.idle
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 76: the image page loads the picture it is started with under its title, and its back button closes the page. */
@RunWith(RobolectricTestRunner::class)
class ImageActivityJobTest {

    private val server = StandInApiServer()

    @After
    fun stop() = server.stop()

    @Test
    fun loadsTheGivenPictureUnderItsTitleAndBackClosesThePage() {
        val asked = LinkedBlockingQueue<String>()
        server.route("/img/gimbal.png") { _, _ -> asked += "gimbal.png"; 200 to "" }.start()
        val controller = Robolectric.buildActivity(ImageActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ImageActivity::class.java)
                .putExtra("title", "Gimbal").putExtra("imgUrl", ApiUrls.BASE_URL + "/img/gimbal.png")).setup()
        val activity = controller.get()
        idle()
        assertEquals("gimbal.png", asked.poll(10, TimeUnit.SECONDS))

        val screen = ComposeProbe(activity)
        assertTrue(screen.texts().contains("Gimbal"))
        screen.clickFirst()

        assertTrue(activity.isFinishing)
        // the page's composition (its loading animation) ends with the page, as the system would end it
        controller.pause().stop().destroy()
    }
}
