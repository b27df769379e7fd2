package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.velronor.moudle.camera.bean.PatternType;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;
import static org.junit.Assert.assertNotNull;
import com.velronor.camera.bean.SolneNixStyleShot;
import com.velronor.camera.bean.SolneNixStyleShotGroup;
import com.velronor.camera.bean.SolneNixStyleTemplate;
import com.velronor.moment.solnenix.PlaybackFragment;

/** A finished recording (a moment segment ends by itself at its length) reaches the capture result,
 * which files a travel moment's clip as its segment and a take-same shot on its storyboard; another mode ends take-same. */
@RunWith(RobolectricTestRunner.class)
public class CaptureResultTest {

    private Application app;

    @Before
    public void addCamera() {
        app = CameraScreenTest.addBackCamera();
    }

    private static CameraActivityKt openReady(Intent intent) throws InterruptedException {
        CameraActivityKt activity = CameraScreenTest.openReady(intent);
        CameraScreenTest.givePreviewSurface(activity);
        return activity;
    }

    @Test
    public void aRecordedClipFillsTheTravelMomentsSegment() throws Exception {
        CameraActivityKt activity = openReady(new Intent(app, CameraActivityKt.class));
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.MOMENT_TRAVEL);
        CameraScreenTest.idle(activity);
        assertEquals(PatternType.MOMENT_TRAVEL, activity.getPatternType());
        app.camera.ui.SegmentedMomentFragment moment = activity.getCameraHelper();
        assertEquals(4, moment.getItemCount());
        // the stand-in layout shows the clip preview at first; the moment's own layout starts it hidden
        moment.hideViews();
        ShadowMediaRecorder recorder = CameraScreenTest.recordVideo(activity);
        String path = activity.getMCameraPresenter().recordFile.getAbsolutePath();
        java.nio.file.Files.write(new java.io.File(path).toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // the segment (5 s in the travel script) stops by itself once the time bar passes its length
        for (int i = 0; i < 100 && recorder.getState() == ShadowMediaRecorder.STATE_RECORDING; i++) {
            Thread.sleep(100);
            CameraScreenTest.idle(activity);
        }
        CameraScreenTest.idle(activity);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertEquals(1, moment.getProject().getSegmentedVideos().size());
        assertEquals(path, moment.getProject().getSegmentedVideos().get(0).getVideoPath());
        assertTrue(moment.getItemList().get(moment.getSelectedIndex()).completed);
        // the shutter moves on to the next segment
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
        assertEquals(1, moment.getSelectedIndex());
    }

    /** The intent the same-style selection (beauty ClickDispatcher) starts the camera with: a template and its first shot. */
    private Intent takeSameIntent() {
        java.io.File dir = app.getFilesDir();
        SolneNixStyleTemplate template = new SolneNixStyleTemplate("t1", "Walk", "cover.jpg", null,
                "video.mp4", "story.json", "thumb.jpg", "music.mp3");
        SolneNixStyleShotGroup group = new SolneNixStyleShotGroup(java.util.Arrays.asList(
                new SolneNixStyleShot("Wide", 0f, 2f, 2f, "16:9", "wide", "push", "slow", null),
                new SolneNixStyleShot("Close", 2f, 4f, 2f, "16:9", "close", "fixed", "steady", null)),
                new java.io.File(dir, "group.json").getAbsolutePath());
        return new Intent(app, CameraActivityKt.class)
                .putExtra("TSS.TEMPLATE", template)
                .putExtra("TSS.SHOT_GROUP", group)
                .putExtra("TSS.SHOT_GROUP_POSITION", 0);
    }

    @Test
    public void aRecordedShotFillsTheStoryboardAndShowsThePlayback() throws Exception {
        CameraActivityKt activity = openReady(takeSameIntent());
        assertEquals(0, activity.getMCurrentIndex());
        ShadowMediaRecorder recorder = CameraScreenTest.recordVideo(activity);
        String path = activity.getMCameraPresenter().recordFile.getAbsolutePath();
        java.nio.file.Files.write(new java.io.File(path).toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        activity.stopVideoRecording();
        assertEquals(path, activity.getSolneNixShotGroup().getStoryboards().get(0).getVideoPath());
        CameraScreenTest.idle(activity);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PlaybackFragment.TAG));
    }

    @Test
    public void nextInThePlaybackGoesOnToTheShotStillMissing() throws Exception {
        CameraActivityKt activity = openReady(takeSameIntent());
        CameraScreenTest.recordVideo(activity);
        java.nio.file.Files.write(activity.getMCameraPresenter().recordFile.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        activity.stopVideoRecording();
        CameraScreenTest.idle(activity);
        PlaybackFragment playback = (PlaybackFragment) activity.getSupportFragmentManager().findFragmentByTag(PlaybackFragment.TAG);
        playback.requireView().findViewById(com.jalsanor.gopro.R.id.tv_tssp_continue_shot).performClick();
        CameraScreenTest.idle(activity);
        assertEquals(1, activity.getMCurrentIndex());
        assertEquals(1, activity.getSolneNixTutorialView().getTutorialIndex());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(PlaybackFragment.TAG));
    }

    @Test
    public void anotherModeEndsTheTakeSameSession() throws Exception {
        CameraActivityKt activity = openReady(takeSameIntent());
        assertEquals(android.view.View.VISIBLE, activity.getSolneNixTutorialView().getVisibility());
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.PICTURE);
        CameraScreenTest.idle(activity);
        assertEquals(android.view.View.GONE, activity.getSolneNixTutorialView().getVisibility());
    }
}
