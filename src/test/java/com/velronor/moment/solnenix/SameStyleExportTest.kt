package com.velronor.moment.solnenix

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.velronor.camera.bean.SolneNixStyleShot
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.moudle.camera.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 41: the same-style result screen; deleting the moment removes its shot videos and closes the screen. */
@RunWith(RobolectricTestRunner::class)
class SameStyleExportTest {

    @Test
    fun deletingTheMomentRemovesItsVideos() {
        val app = RuntimeEnvironment.getApplication()
        val video = File.createTempFile("shot", ".mp4").apply { writeBytes(ByteArray(16)) }
        val group = SolneNixStyleShotGroup(
            listOf(SolneNixStyleShot("s1", 0f, 2f, 2f, "f", "m", "c", "t", video.path)),
            File.createTempFile("group", ".json").path)
        val template = SolneNixStyleTemplate("t1", "Beach", "c", "d", "v", "f", "g", "a")
        val intent = Intent(app, SolneNixStyleExportActivity::class.java)
            .putExtra("TSS.SHOT_GROUP", group).putExtra("TSS.TEMPLATE", template).putExtra("TSS.SHOT_GROUP_POSITION", 2)
        val activity = Robolectric.buildActivity(SolneNixStyleExportActivity::class.java, intent).setup().get()

        activity.findViewById<android.view.View>(R.id.iv_tsse_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("SolneNixStyleExportDialog")
                as SolneNixStyleExportActivity.SolneNixStyleExportDialog
        dialog.viewBinding.tvRight.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(video.exists())
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra(TakeSampleStyleConstants.EXTRA_EXIT_CURRENT, -1))
    }
}
