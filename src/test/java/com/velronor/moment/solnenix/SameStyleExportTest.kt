package com.velronor.moment.solnenix

import android.app.Activity
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.widget.TextView
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.media3.common.MediaItem
import app.dispatch3.TaskDispatcher
import app.media4.Composition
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
import player.ClipSequence
import player.EditedClip
import player.ExportJob
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import media.SampleVideoHelper

/**
 * The same-style result screen; deleting the moment removes its shot videos and closes the screen; an exported
 * result is shared; export writes the shot's video under the template's music into the file that share hands on.
 */
@RunWith(RobolectricTestRunner::class)
class SameStyleExportTest {

    private val video = File.createTempFile("shot", ".mp4").apply { writeBytes(ByteArray(16)) }

    private fun startExportScreen(): SolneNixStyleExportActivity {
        val app = RuntimeEnvironment.getApplication()
        val group = SolneNixStyleShotGroup(
            listOf(SolneNixStyleShot("s1", 0f, 2f, 2f, "f", "m", "c", "t", video.path)),
            File.createTempFile("group", ".json").path)
        val template = SolneNixStyleTemplate("t1", "Beach", "c", "d", "v", "f", "g", "a")
        val intent = Intent(app, SolneNixStyleExportActivity::class.java)
            .putExtra("TSS.SHOT_GROUP", group).putExtra("TSS.TEMPLATE", template).putExtra("TSS.SHOT_GROUP_POSITION", 2)
        return Robolectric.buildActivity(SolneNixStyleExportActivity::class.java, intent).setup().get()
    }

    @Test
    fun deletingTheMomentRemovesItsVideos() {
        val activity = startExportScreen()

        activity.findViewById<android.view.View>(R.id.iv_tsse_delete).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("SolneNixStyleExportDialog")
                as SolneNixStyleExportActivity.SolneNixStyleExportDialog
        assertEquals("Delete this moment?", dialog.viewBinding.tvMsg.text.toString())
        assertEquals("Confirm", dialog.viewBinding.tvRight.text.toString())
        dialog.viewBinding.tvRight.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(video.exists())
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(2, shadowOf(activity).resultIntent.getIntExtra(TakeSampleStyleConstants.EXTRA_EXIT_CURRENT, -1))
    }

    @Test
    fun exportedFileIsHandedToTheShareIntent() {
        val activity = startExportScreen()
        val out = File(activity.cacheDir, "export.mp4").apply { writeBytes(ByteArray(16)) }
        // the transformer's completion event, as the export hands it on (publish, then CallbackHolder.onSaved)
        val clip = ClipSequence(listOf(EditedClip(MediaItem.fromUri(video.path))))
        TaskDispatcher(ExportJob(Composition(listOf(clip))), 0).invoke(ExportFileHolder(activity, out))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_tsse_share).visibility)

        activity.findViewById<View>(R.id.ll_tsse_share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("video/*", share.type)
        assertTrue(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().endsWith("/export.mp4"))
    }

    @Test
    fun exportWritesTheShotUnderTheTemplateMusic() {
        // a 2 s shot with one video sample, and the template's music with one audio sample
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.path), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
        val activity = startExportScreen()
        val music = SampleVideoHelper.getLocalAudioFile(activity, activity.template!!)
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.path),
            MediaFormat.createVideoFormat("video/avc", 64, 48), "VIDEO".toByteArray())
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(music.path),
            MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2), "MUSIC".toByteArray())

        activity.findViewById<View>(R.id.iv_tsse_export).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("ExportTips") as DialogFragment
        assertEquals("Confirm", dialog.requireView().findViewById<TextView>(R.id.tv_tsse_dialog_right).text.toString())
        dialog.requireView().findViewById<TextView>(R.id.tv_tsse_dialog_right).performClick()
        for (i in 0 until 50) {
            if (activity.audioFile != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("VIDEOMUSIC", activity.audioFile!!.readText())
        activity.findViewById<View>(R.id.ll_tsse_share).performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().endsWith(activity.audioFile!!.name))
    }
}
