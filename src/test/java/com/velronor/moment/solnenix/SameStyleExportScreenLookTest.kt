package com.velronor.moment.solnenix

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.media3.common.MediaItem
import app.dispatch3.TaskDispatcher
import app.media4.Composition
import com.velronor.camera.bean.SolneNixStyleShot
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.moment.solnenix.ExportFileHolder
import com.velronor.moment.solnenix.SolneNixStyleExportActivity
import com.velronor.moudle.camera.R
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import player.ClipSequence
import player.EditedClip
import player.ExportJob

/**
 * The same-style result screen: before an export the exporting panel (progress ring, "exporting" texts,
 * success tick, share) is hidden (updateExportUi(0) hides cl_tsse_exporting_parent); the back, delete and template
 * buttons, the success tick and the share button once exported, and the delete dialog's close X show an image.
 */
@RunWith(RobolectricTestRunner::class)
class SameStyleExportScreenLookTest {

    private val video = File.createTempFile("shot", ".mp4").apply { writeBytes(ByteArray(16)) }

    private fun shown(v: View): Boolean {
        var p: View? = v
        while (p != null) {
            if (p.visibility != View.VISIBLE) return false
            p = p.parent as? View
        }
        return true
    }

    private fun assertShownWithImage(name: String, v: ImageView) {
        assertTrue("$name shown", shown(v))
        assertNotNull("$name has an image", v.drawable)
    }

    @Test
    fun theExportingPanelIsHiddenUntilExportAndTheButtonsShowImages() {
        val app = RuntimeEnvironment.getApplication()
        val group = SolneNixStyleShotGroup(
            listOf(SolneNixStyleShot("s1", 0f, 2f, 2f, "f", "m", "c", "t", video.path)),
            File.createTempFile("group", ".json").path)
        val template = SolneNixStyleTemplate("t1", "Beach", "c", "d", "v", "f", "g", "a")
        val intent = Intent(app, SolneNixStyleExportActivity::class.java)
            .putExtra("TSS.SHOT_GROUP", group).putExtra("TSS.TEMPLATE", template).putExtra("TSS.SHOT_GROUP_POSITION", 2)
        val activity = Robolectric.buildActivity(SolneNixStyleExportActivity::class.java, intent).setup().get()

        // preview state: only the preview controls
        assertFalse("exporting info shown before export",
            shown(activity.findViewById(R.id.tv_tsse_exporting_info)))
        assertFalse("exporting tip shown before export",
            shown(activity.findViewById(R.id.tv_tsse_exporting_process_tip)))
        assertFalse("progress ring shown before export",
            shown(activity.findViewById(R.id.indicator_tsse_progress)))
        assertShownWithImage("back", activity.findViewById(R.id.iv_tsse_back))
        assertShownWithImage("delete", activity.findViewById(R.id.iv_tsse_delete))
        assertShownWithImage("template", activity.findViewById(R.id.iv_tsse_template))

        // the export completes (as SameStyleExportTest hands the transformer's completion on)
        val out = File(activity.cacheDir, "export.mp4").apply { writeBytes(ByteArray(16)) }
        val clip = ClipSequence(listOf(EditedClip(MediaItem.fromUri(video.path))))
        TaskDispatcher(ExportJob(Composition(listOf(clip))), 0).invoke(ExportFileHolder(activity, out))
        shadowOf(Looper.getMainLooper()).idle()
        assertShownWithImage("export success tick", activity.findViewById(R.id.iv_tsse_process_success))
        val share = activity.findViewById<android.view.ViewGroup>(R.id.ll_tsse_share)
        assertTrue("share shown after export", shown(share))
        assertTrue("share button shows an image",
            (0 until share.childCount).map { share.getChildAt(it) }.any { it is ImageView && it.drawable != null && shown(it) })

        // the delete dialog's close X
        activity.findViewById<View>(R.id.iv_tsse_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("SolneNixStyleExportDialog")
                as SolneNixStyleExportActivity.SolneNixStyleExportDialog
        assertShownWithImage("dialog close", dialog.viewBinding.ivClose)
    }
}
