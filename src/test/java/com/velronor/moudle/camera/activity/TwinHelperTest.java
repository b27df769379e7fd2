package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.DateConfig;
import com.calvetec.hohempro.baselib.utils.FilePathUtils;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.photo.bean.GalleryVideoItem;

/** Added helpers that re-do a first-commit helper give the first-commit helper's result. */
@RunWith(RobolectricTestRunner.class)
public class TwinHelperTest {

    /**
     * The cut-video screen writes its position label with DateConfig.formatTime while playing and with the
     * first-commit MediaFileUtils.formatDuration when the selection moves; past one hour both read 01:02:05.
     */
    @Test
    public void playTimeOfALongVideoReadsAsTheFirstCommitDuration() {
        assertEquals(MediaFileUtils.formatDuration(3725000L), DateConfig.formatTime(3725000));
        assertEquals("01:02:05", DateConfig.formatDuration(3725000));
        assertEquals("00:00", DateConfig.formatTime(-5));
    }

    /** The album's video tile and the preview's info panel show a clip's length as the player and editor do. */
    @Test
    public void galleryVideoLengthReadsAsTheFirstCommitDuration() {
        GalleryVideoItem video = new GalleryVideoItem(32, 1, "VID_20260101_120000.mp4", "/sdcard/DCIM/VID_20260101_120000.mp4",
                "DCIM/", 0L);
        video.duration = 65000L;
        assertEquals("01:05", video.getDurationText());
    }

    /**
     * A video is recorded into the file the first-commit FilePathUtils.createVideoFile makes (VID_yyyyMMdd_HHmmss.mp4
     * in the app's DCIM folder); the gallery copy keeps that name.
     */
    @Test
    public void aRecordingIsNamedByItsDateAndTime() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.VIDEO);
        CameraScreenTest.idle(activity);
        CameraScreenTest.recordVideo(activity);
        File video = activity.getMCameraPresenter().recordFile;
        assertTrue(video.getName(), video.getName().matches("VID_\\d{8}_\\d{6}(_\\d+)?\\.mp4"));
        assertEquals(FilePathUtils.getDcimDir(app), video.getParentFile());
        // stopped: a screen left recording keeps its time bar ticking into later tests (on low storage it marks
        // the camera recording again, which refuses the next screen's mode change)
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
    }
}
