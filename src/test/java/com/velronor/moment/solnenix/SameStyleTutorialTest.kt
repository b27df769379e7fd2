package com.velronor.moment.solnenix

import android.content.Intent
import android.view.View
import com.velronor.camera.bean.SolneNixStyleShot
import com.velronor.camera.bean.SolneNixStyleShotGroup
import com.velronor.camera.bean.SolneNixStyleTemplate
import com.velronor.moudle.camera.activity.CameraActivityKt
import com.velronor.moudle.camera.activity.CameraScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The camera opened with a template shows its tutorial, whose buttons act on the camera screen. */
@RunWith(RobolectricTestRunner::class)
class SameStyleTutorialTest {

    @Test
    fun closingTheTutorialInTheCameraLeavesTheTakeSameShots() {
        val app = CameraScreenTest.addBackCamera()
        val group = SolneNixStyleShotGroup(listOf(SolneNixStyleShot("Wide", 0f, 2f, 2f, "16:9", "wide", "push", "slow", null)),
            java.io.File(app.filesDir, "group.json").absolutePath)
        val template = SolneNixStyleTemplate("t1", "Walk", "cover.jpg", null, "video.mp4", "story.json", "thumb.jpg", "music.mp3")
        val activity = CameraScreenTest.openReady(Intent(app, CameraActivityKt::class.java)
            .putExtra("TSS.TEMPLATE", template).putExtra("TSS.SHOT_GROUP", group).putExtra("TSS.SHOT_GROUP_POSITION", 0))
        val tutorial = activity.solneNixTutorialView!!
        assertEquals(View.VISIBLE, tutorial.visibility)
        tutorial.viewBinding.ivTsstClose.performClick()
        CameraScreenTest.idle(activity)
        assertEquals(View.GONE, tutorial.visibility)
        assertFalse(activity.cameraConfig.mirrored)
    }
}
