package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import com.velronor.camera.bean.SolneNixStyleShot;
import com.velronor.camera.bean.SolneNixStyleShotGroup;
import com.velronor.camera.bean.SolneNixStyleTemplate;
import com.velronor.moment.solnenix.PlaybackFragment;
import com.velronor.moment.solnenix.SolneNixStyleExportActivity;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Shooting the same style: once the last shot is taken, the playback's Preview opens the same-style result screen with the shots. */
@RunWith(RobolectricTestRunner.class)
public class SameStylePreviewOpensResultTest {

    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p'};

    @Test
    public void previewAfterTheLastShotOpensTheResultScreen() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        File first = new File(app.getFilesDir(), "wide.mp4");
        Files.write(first.toPath(), VIDEO);
        SolneNixStyleTemplate template = new SolneNixStyleTemplate("t1", "Walk", "cover.jpg", null,
                "video.mp4", "story.json", "thumb.jpg", "music.mp3");
        // the first shot is taken already; the camera is on the second, the last one missing
        SolneNixStyleShotGroup group = new SolneNixStyleShotGroup(Arrays.asList(
                new SolneNixStyleShot("Wide", 0f, 2f, 2f, "16:9", "wide", "push", "slow", first.getAbsolutePath()),
                new SolneNixStyleShot("Close", 2f, 4f, 2f, "16:9", "close", "fixed", "steady", null)),
                new File(app.getFilesDir(), "group.json").getAbsolutePath());
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class)
                .putExtra("TSS.TEMPLATE", template).putExtra("TSS.SHOT_GROUP", group).putExtra("TSS.SHOT_GROUP_POSITION", 1));
        CameraScreenTest.givePreviewSurface(activity);
        CameraScreenTest.recordVideo(activity);
        Files.write(activity.getMCameraPresenter().recordFile.toPath(), VIDEO);
        activity.stopVideoRecording();
        CameraScreenTest.idle(activity);

        PlaybackFragment playback = (PlaybackFragment) activity.getSupportFragmentManager().findFragmentByTag(PlaybackFragment.TAG);
        TextView preview = playback.requireView().findViewById(com.jalsanor.gopro.R.id.tv_tssp_continue_shot);
        assertEquals(app.getString(com.jalsanor.gopro.R.string.HH_Recreate_Preview), preview.getText().toString());
        preview.performClick();
        CameraScreenTest.idle(activity);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull("Preview opened nothing", started);
        assertEquals(SolneNixStyleExportActivity.class.getName(), started.getComponent().getClassName());
        SolneNixStyleShotGroup shots = started.getParcelableExtra("TSS.SHOT_GROUP");
        assertEquals(activity.getMCameraPresenter().recordFile.getAbsolutePath(), shots.getStoryboards().get(1).getVideoPath());
        assertEquals("t1", ((SolneNixStyleTemplate) started.getParcelableExtra("TSS.TEMPLATE")).getId());
    }
}
