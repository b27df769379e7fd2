package com.velronor.moudle.camera.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.velronor.camera.bean.SolneNixStyleShot
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.activity.CameraScreenTest
import com.velronor.moment.solnenix.PlaybackFragment
import com.velronor.moudle.camera.R
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The camera opened with a template shows its tutorial. Its back, close, info and playback buttons and the
 * side-panel arrow show an image; the info button hides the shot's side panel (frame / camera movement / shot size /
 * technique), as SolneNixStyleTutorialView.onClick toggles ll_tsst_side_info.
 */
@RunWith(RobolectricTestRunner::class)
class SameStyleTutorialLookTest {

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
    fun theTutorialButtonsShowImagesAndInfoHidesTheSidePanel() {
        val app = CameraScreenTest.addBackCamera()
        val shotFile = File(app.filesDir, "shot1.mp4").apply { writeBytes(ByteArray(16)) }
        val group = SolneNixStyleShotGroup(listOf(SolneNixStyleShot("Wide", 0f, 2f, 2f, "16:9", "wide", "push", "slow", shotFile.path)),
            File(app.filesDir, "group.json").absolutePath)
        val template = SolneNixStyleTemplate("t1", "Walk", "cover.jpg", null, "video.mp4", "story.json", "thumb.jpg", "music.mp3")
        val activity = CameraScreenTest.openReady(Intent(app, CameraActivityKt::class.java)
            .putExtra("TSS.TEMPLATE", template).putExtra("TSS.SHOT_GROUP", group).putExtra("TSS.SHOT_GROUP_POSITION", 0))
        val tutorial = activity.solneNixTutorialView!!
        val b = tutorial.viewBinding
        assertTrue("tutorial shown", shown(tutorial))
        assertShownWithImage("back", b.ivTsstBack)
        assertShownWithImage("close", b.ivTsstClose)
        assertShownWithImage("info", b.ivTsstInfo)
        assertShownWithImage("playback", b.ivTsstPlayback)
        assertShownWithImage("side panel arrow", b.ivSideInfoArrow)
        assertTrue("shot technique shown with the side panel", shown(b.tvTsstTechnique))

        b.ivTsstInfo.performClick()
        CameraScreenTest.idle(activity)
        assertFalse("side panel arrow shown after info", shown(b.ivSideInfoArrow))
        assertFalse("shot frame shown after info: " + b.tvTsstObjectValue.text, shown(b.tvTsstObjectValue))
        assertFalse("shot technique shown after info: " + b.tvTsstTechnique.text, shown(b.tvTsstTechnique))
    }

    /** The tutorial's playback button opens the shot playback; its back button has an image. */
    @Test
    fun theShotPlaybackBackButtonHasAnImage() {
        val app = CameraScreenTest.addBackCamera()
        val shotFile = File(app.filesDir, "shot1.mp4").apply { writeBytes(ByteArray(16)) }
        val group = SolneNixStyleShotGroup(listOf(SolneNixStyleShot("Wide", 0f, 2f, 2f, "16:9", "wide", "push", "slow", shotFile.path)),
            File(app.filesDir, "group.json").absolutePath)
        val template = SolneNixStyleTemplate("t1", "Walk", "cover.jpg", null, "video.mp4", "story.json", "thumb.jpg", "music.mp3")
        val activity = CameraScreenTest.openReady(Intent(app, CameraActivityKt::class.java)
            .putExtra("TSS.TEMPLATE", template).putExtra("TSS.SHOT_GROUP", group).putExtra("TSS.SHOT_GROUP_POSITION", 0))
        activity.solneNixTutorialView!!.viewBinding.ivTsstPlayback.performClick()
        CameraScreenTest.idle(activity)
        val playback = activity.supportFragmentManager.findFragmentByTag(PlaybackFragment.TAG) as PlaybackFragment
        assertShownWithImage("playback back", playback.requireView().findViewById(R.id.iv_tssp_back))
    }

    /** Shooting a shot hides the tutorial's second (tutorial-clip) player: setVideo2Visible(false) hides its parent. */
    @Test
    fun shootingHidesTheTutorialClipPlayer() {
        val app = CameraScreenTest.addBackCamera()
        val group = SolneNixStyleShotGroup(listOf(SolneNixStyleShot("Wide", 0f, 2f, 2f, "16:9", "wide", "push", "slow", null)),
            File(app.filesDir, "group.json").absolutePath)
        val template = SolneNixStyleTemplate("t1", "Walk", "cover.jpg", null, "video.mp4", "story.json", "thumb.jpg", "music.mp3")
        val activity = CameraScreenTest.openReady(Intent(app, CameraActivityKt::class.java)
            .putExtra("TSS.TEMPLATE", template).putExtra("TSS.SHOT_GROUP", group).putExtra("TSS.SHOT_GROUP_POSITION", 0))
        val b = activity.solneNixTutorialView!!.viewBinding
        assertTrue("tutorial clip player shown before shooting", shown(b.spvTsstPlayerView2))
        CameraScreenTest.givePreviewSurface(activity)
        CameraScreenTest.recordVideo(activity)
        assertFalse("tutorial clip player shown while shooting", shown(b.spvTsstPlayerView2))
        activity.onClickBtnCapture()
        CameraScreenTest.idle(activity)
    }
}
