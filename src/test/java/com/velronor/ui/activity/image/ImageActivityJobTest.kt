package com.velronor.ui.activity.image

import android.content.Intent
import android.os.Looper
import com.velronor.ui.ComposeProbe
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 76: the image page shows its title bar from the extras, and its back button closes the page. */
@RunWith(RobolectricTestRunner::class)
class ImageActivityJobTest {

    @Test
    fun theTitleBarShowsTheGivenTitlesAndBackClosesThePage() {
        val activity = Robolectric.buildActivity(ImageActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ImageActivity::class.java)
                .putExtra("title", "Gimbal").putExtra("subtitle", "3 photos")).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = ComposeProbe(activity)
        val texts = screen.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Gimbal", "3 photos")))

        screen.clickFirst()

        assertTrue(activity.isFinishing)
    }
}
