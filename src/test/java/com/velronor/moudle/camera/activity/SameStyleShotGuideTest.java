package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.solvifen.swiss.sdk.MicAccessory;
import com.velronor.camera.bean.SolneNixStyleShot;
import com.velronor.camera.bean.SolneNixStyleShotGroup;
import com.velronor.camera.bean.SolneNixStyleTemplate;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import java.io.File;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Shoot the same style: the shot guide on the camera screen while a template's shot is recorded. */
@RunWith(RobolectricTestRunner.class)
public class SameStyleShotGuideTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        MicAccessory.setConnected(false);
        if (activity != null) {
            activity.releaseServices();
        }
    }

    private void openOn(SolneNixStyleShot... shots) throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        SolneNixStyleTemplate template = new SolneNixStyleTemplate("t1", "Walk", "cover.jpg", null,
                "video.mp4", "story.json", "thumb.jpg", "music.mp3");
        SolneNixStyleShotGroup group = new SolneNixStyleShotGroup(Arrays.asList(shots),
                new File(app.getFilesDir(), "group.json").getAbsolutePath());
        activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class)
                .putExtra("TSS.TEMPLATE", template).putExtra("TSS.SHOT_GROUP", group).putExtra("TSS.SHOT_GROUP_POSITION", 0));
    }

    /**
     * The "best length" tip is a hint for the end of a shot. It is shown once the recording reaches the shot's length
     * (first-commit onTimeUpdated) and hidden again when the guide plays on (hideBestDurationTip), so it is not shown
     * when the guide first opens.
     */
    @Test
    public void theBestLengthTipIsNotShownWhenTheGuideOpens() throws Exception {
        openOn(new SolneNixStyleShot("Wide", 0f, 2f, 2f, "16:9", "wide", "push", "slow", null));
        assertNotNull(activity.getSolneNixTutorialView());
        assertTrue("the shot guide is shown", activity.getSolneNixTutorialView().getViewBinding().tvTsstTitle.isShown());
        View tip = activity.getSolneNixTutorialView().getViewBinding().tvTipBestDuration;
        assertFalse("the best-length tip shows before any shot is recorded", tip.isShown());
    }

    /**
     * The ring on the shutter fills with the recording time against the shot's length (first-commit onTimeUpdated:
     * time / 1000 / duration of storyboards[mCurrentIndex]), so a 2 s shot shows a full ring once 2 s are recorded.
     */
    @Test
    public void theRingIsFullOnceTheShotsLengthIsRecorded() throws Exception {
        openOn(new SolneNixStyleShot("Wide", 0f, 2f, 2f, "16:9", "wide", "push", "slow", null),
                new SolneNixStyleShot("Close", 2f, 10f, 8f, "16:9", "close", "fixed", "steady", null));
        CameraScreenTest.givePreviewSurface(activity);
        CameraScreenTest.recordVideo(activity);
        for (int i = 0; i < 60 && activity.getRecordDurationMs() < 2200; i++) {
            Thread.sleep(100);
            CameraScreenTest.idle(activity);
        }
        CameraScreenTest.idle(activity);
        assertTrue("the recording ran past the shot's 2 s", activity.getRecordDurationMs() >= 2200);
        CircularProgressIndicator ring = activity.mBottomView.progressIndicator;
        assertEquals(View.VISIBLE, ring.getVisibility());
        assertEquals("the shot ring after the shot's length is recorded", ring.getMax(), ring.getProgress());
    }
}
