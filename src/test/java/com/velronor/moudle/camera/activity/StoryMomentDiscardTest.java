package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.view.View;

import app.camera.ui.SegmentedMomentFragment;
import app.merger.MergerPlaybackFragment;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

/**
 * A travel moment's four clips are recorded and previewed in the merged playback; "discard" there closes the
 * playback and puts back the moment's own panel with the recorded clips (ServerRequestHandler.onDiscard: applyPattern,
 * then the moment fragment's resumePlayback), instead of crashing the camera screen ("Fragment already added").
 */
@RunWith(RobolectricTestRunner.class)
public class StoryMomentDiscardTest {

    @Test
    public void discardInTheMergedPlaybackGoesBackToTheRecordedClips() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.MOMENT_TRAVEL, false, true);
        SegmentedMomentFragment moment = activity.getCameraHelper();
        moment.hideViews();
        List<String> clips = new ArrayList<>();
        for (int segment = 0; segment < moment.getItemCount(); segment++) {
            if (segment > 0) {
                // the moment's "next" button moves on to the next segment
                moment.getNextStepView().performClick();
                CameraScreenTest.idle(activity);
            }
            ShadowMediaRecorder recorder = CameraScreenTest.recordVideo(activity);
            String path = activity.getMCameraPresenter().recordFile.getAbsolutePath();
            java.nio.file.Files.write(new File(path).toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720);
            format.setLong(MediaFormat.KEY_DURATION, 8_000_000L);
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, new byte[16]);
            clips.add(path);
            // each segment stops by itself at its length
            for (int i = 0; i < 100 && recorder.getState() == ShadowMediaRecorder.STATE_RECORDING; i++) {
                Thread.sleep(100);
                CameraScreenTest.idle(activity);
            }
            CameraScreenTest.idle(activity);
        }
        assertTrue(moment.isAllProcessed());
        // "preview" opens the merged playback of the four clips
        moment.getNextStepView().performClick();
        CameraScreenTest.idle(activity);
        MergerPlaybackFragment merged = activity.getMPresenter();
        assertTrue(merged.isAdded());
        assertEquals(clips, new ArrayList<Object>(merged.materials));

        merged.requireView().findViewById(R.id.fragment_merger_playback_tv_discard).performClick();
        CameraScreenTest.idle(activity);
        CameraScreenTest.idle(activity);

        assertNull("the merged playback is closed", activity.getMPresenter());
        assertFalse(merged.isAdded());
        assertEquals(PatternType.MOMENT_TRAVEL, activity.getPatternType());
        // the moment's own panel is put back in the frame the merged playback had (the frame itself is hidden by
        // first-commit releaseMergerPlayback) and plays the recorded clips again
        assertTrue(moment.isAdded());
        assertEquals(View.VISIBLE, moment.getPlaybackContainer().getVisibility());
        assertEquals(4, moment.getProject().getSegmentedVideos().size());
        for (String clip : clips) {
            assertTrue("the recorded clips are kept", new File(clip).exists());
        }
    }

    /** Closing the camera screen on a travel moment releases the player that previews its clips. */
    @Test
    public void closingTheCameraScreenReleasesTheClipPreviewPlayer() throws Exception {
        ActivityController<CameraActivityKt> controller = Robolectric.buildActivity(CameraActivityKt.class,
                new Intent(CameraScreenTest.addBackCamera(), CameraActivityKt.class));
        CameraActivityKt activity = CameraScreenTest.openReady(controller);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.MOMENT_TRAVEL);
        CameraScreenTest.idle(activity);
        MediaPlayer player = activity.getCameraHelper().getSurfaceListener().getMediaPlayer();

        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(player).getState());
    }
}
