package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.media.MediaFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import app.merger.MergerPlaybackFragment;
import com.calvetec.hohempro.baselib.utils.FilePathUtils;
import com.velronor.moudle.camera.R;

import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.moment.impl.SegmentedMoment;

/** Camera, the "control water droplets" story moment: the shutter starts its moment, which records the clip; the clip
 * ends by itself at 15 s in the merged playback, where discard lets the next tap record again and save writes one video. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraScreenTest.ShadowClosingParcelFileDescriptor.class)
public class StoryMomentTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        if (activity != null) {
            activity.stopVideoRecording();
            activity.releaseServices();
        }
    }

    @Test
    public void theControlRainMomentRecordsItsClip() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.MOMENT_CONTROL_RAIN);
        CameraScreenTest.idle(activity);
        assertEquals(PatternType.MOMENT_CONTROL_RAIN, activity.getPatternType());
        for (int take = 0; take < 2; take++) {
            ShadowMediaRecorder recorder = CameraScreenTest.recordVideo(activity);
            assertTrue(activity.getCameraController().getMoment() instanceof SegmentedMoment);
            String clip = activity.getMCameraPresenter().recordFile.getAbsolutePath();
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720);
            format.setLong(MediaFormat.KEY_DURATION, 15_000_000L);
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(clip), format, new byte[16]);
            // the clip stops by itself at 15 s (the time bar is moved on to 14 s) and opens in the merged playback
            activity.getTimeShowBar().lastShowTime = 14000;
            for (int i = 0; i < 100 && recorder.getState() == ShadowMediaRecorder.STATE_RECORDING; i++) {
                Thread.sleep(100);
                CameraScreenTest.idle(activity);
            }
            CameraScreenTest.idle(activity);
            MergerPlaybackFragment merged = activity.getMPresenter();
            assertTrue(merged.isAdded());
            assertEquals(clip, merged.materials.get(0));
            // the first is discarded (the next shutter tap records the second), the second is saved
            merged.requireView().findViewById(take == 0 ? R.id.fragment_merger_playback_tv_discard
                    : R.id.fragment_merger_playback_tv_save).performClick();
            CameraScreenTest.idle(activity);
        }
        File dcim = FilePathUtils.getDcimDir(activity);
        for (int i = 0; i < 500 && activity.getMPresenter() != null; i++) {
            Thread.sleep(20);
            CameraScreenTest.idle(activity);
        }
        assertEquals(1, dcim.listFiles((dir, name) -> name.startsWith("merger_") && name.endsWith(".mp4")).length);
        assertEquals(PatternType.MOMENT, activity.getPatternType());
    }
}
