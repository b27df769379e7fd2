package com.velronor.remote.remoteactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.bluetooth2.StandInGimbal;
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;
import com.calvetec.hohempro.view.ActionRunnable;
import com.quadanor.FFmpegV1;
import com.velronor.remote.remoteactivity.GoproRemoteActivity;
import com.velronor.remote.widget.timelapse.MotionLapsePreviewView;

/** Units and scales where session-written code meets first-commit code. */
@RunWith(RobolectricTestRunner.class)
public class UnitsTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    /**
     * A motion time-lapse preview: the gimbal sends the four legs' seconds (0x91 / 101), then the point it moves to
     * (0x91 / 105). The preview's marker runs along that leg: the number is a point index, not seconds.
     */
    @Test
    public void motionLapsePreviewFollowsThePointTheGimbalMovesTo() throws InterruptedException {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:57", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        GoproRemoteActivity remote = Robolectric.buildActivity(GoproRemoteActivity.class).setup().get();
        StandInGimbal.runApp(300);
        MotionLapsePreviewView preview = remote.timelapseView.previewView;

        remote.onReceiveBleData(StandInGimbal.frame(0, 0x91, new byte[]{101, 0, 2, 0, 2, 0, 2, 0, 2, 0, 0, 0}));
        assertEquals("the preview starts on the leg to point 1", 1, preview.currentIndex);

        remote.onReceiveBleData(StandInGimbal.frame(0, 0x91, new byte[]{105, 2}));
        Thread.sleep(500);
        assertEquals("the leg to point 2", 2, preview.currentIndex);
        assertTrue("the marker moves along the 2 s leg: " + preview.progress, preview.progress > 0.1f && preview.progress < 1f);
        preview.timer.cancel();
    }

    /**
     * The editor's last export step adds the sound with FFmpeg, whose progress reads the "time=" of its log against
     * the length it was given in seconds: 3 s into a 6 s video is half way.
     */
    @Test
    public void soundStepProgressCountsTheVideosSeconds() {
        String video = "/sdcard/DCIM/Sample_Cam/export.mp4";
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        ActivityEditVideo editor = Robolectric.buildActivity(ActivityEditVideo.class).get();
        editor.setOutputFilePath(video);
        editor.setPendingPath("/cache/music.aac");

        new ActionRunnable(editor, 10).run();

        FFmpegV1 ffmpeg = editor.getFfmpeg();
        assertEquals(50, FFmpegV1.computeCurProgress(ffmpeg, (int) FFmpegV1.getCurDuration(ffmpeg),
                "frame=90 fps=30 size=512kB time=00:00:03.00 bitrate=1398.1kbits/s"));
    }
}
