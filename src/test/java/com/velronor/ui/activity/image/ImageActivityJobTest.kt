package com.velronor.ui.activity.image

import android.content.Intent
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import api.ApiUrls
import api.StandInApiServer
import com.jalsanor.gopro.R
import com.velronor.moudle.camera.activity.CaptureToGalleryJourneyTest.PhoneMediaStore
import com.velronor.ui.ComposeProbe
import com.velronor.ui.await
import com.velronor.ui.idle
import com.velronor.ui.releaseComposeDispatcher
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The image page loads the picture it is started with under its title, and its back button closes the page;
 * a long press on the picture saves it to the album.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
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

    @Test
    fun longPressOnThePictureSavesItToTheAlbum() {
        releaseComposeDispatcher()
        PhoneMediaStore.images.clear()
        Robolectric.buildContentProvider(PhoneMediaStore::class.java).create("media")
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }
        server.route("/img/a.png", png.toByteArray()).start()
        val controller = Robolectric.buildActivity(ImageActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ImageActivity::class.java)
                .putExtra("title", "Gimbal").putExtra("imgUrl", ApiUrls.BASE_URL + "/img/a.png")).setup()
        val activity = controller.get()
        val screen = ComposeProbe(activity, dialogs = true)
        // Robolectric draws nothing, so the loaded picture's size reaches the layout only when a layout pass is asked for
        val picture = { screen.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Gimbal") }
            .also { it.root!!.measureAndLayoutForTest() } }
        await { picture().size.height > 0 }
        val at = picture().boundsInWindow.center

        // a finger held on the picture past the long-press time, then lifted
        val root = activity.window.decorView
        val down = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        await { screen.texts().contains(activity.getString(R.string.HH_Album_SaveToAlbum)) }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
        screen.click(activity.getString(R.string.HH_Account_Agree))

        val saved = activity.getString(R.string.HH_Public_SaveSuccess)
        await { screen.texts().contains(saved) }
        assertTrue(screen.texts().contains(saved))
        activity.contentResolver.query(MediaStore.Images.Media.getContentUri("external_primary"),
            arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertTrue(it.getString(0), it.getString(0).endsWith("Pictures/Acme_Photo_a.png"))
            assertTrue(it.getLong(1) > 0)
        }
        controller.pause().stop().destroy()
    }
}
