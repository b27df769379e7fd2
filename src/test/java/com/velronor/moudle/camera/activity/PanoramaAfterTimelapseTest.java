package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.bluetooth2.StandInGimbal;
import com.calvetec.camera2.bean.TimelapseParams;
import com.calvetec.camera2.bean.TimelapseTrackMode;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * After a time-lapse with a set duration ends, the user picks PANORAMA and taps the shutter. The
 * panorama shutter reads cameraConfig.flashSupported, which the time-lapse start set (first commit .18.kt:149, 232);
 * the panorama starts, no stop prompt opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PanoramaAfterTimelapseTest {
    private CameraActivityKt activity;

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        if (activity != null) activity.releaseServices();
        StandInGimbal.afterTest();
    }

    private ShadowMediaRecorder startTimelapse(String address, long durationMs) throws Exception {
        new StandInGimbal(address, "Gimbal Pro").linkApp();
        activity = CameraScreenTest.openOn(PatternType.TIME_LAPSE, true, true);
        activity.timelapseController().updateTimelapseParams(
                new TimelapseParams(TimelapseTrackMode.FIXED, 100, durationMs, null));
        return CameraScreenTest.recordVideo(activity);
    }

    private void panoramaStarts() {
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.PANORAMA);
        CameraScreenTest.idle(activity);
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
        assertTrue("the panorama shutter opened the stop prompt",
                activity.getCancelDialog() == null || !activity.getCancelDialog().isAdded());
        assertTrue("no panorama started", activity.isRecording());
    }

    /** Stopped through the stop prompt's confirm (first commit CancelDialogClickListener: cameraConfig.enabled = false). */
    @Test
    public void thePanoramaShutterStartsAfterATimelapseStoppedByThePrompt() throws Exception {
        startTimelapse("AA:BB:CC:00:20:26", 100000);
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
        View confirm = activity.findViewById(R.id.fragment_cd_tv_submit);
        assertNotNull("no stop prompt", confirm);
        confirm.performClick();
        CameraScreenTest.idle(activity);
        assertFalse(activity.isRecording2());
        panoramaStarts();
    }

    /**
     * Ended by itself at its set duration (PerSecondUpdater: stop, then the time-lapse reset); the first-commit
     * open-ended stop clears flashSupported with isRecording before the same reset (.18.kt:203-207).
     */
    @Test
    public void panoramaStartsAfterATimelapseEndedByItself() throws Exception {
        ShadowMediaRecorder first = startTimelapse("AA:BB:CC:00:20:27", 1000);
        java.nio.file.Files.write(activity.getMCameraPresenter().recordFile.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        for (int i = 0; i < 100 && first.getState() == ShadowMediaRecorder.STATE_RECORDING; i++) {
            Thread.sleep(100);
            CameraScreenTest.idle(activity);
        }
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, first.getState());
        Thread.sleep(1100);
        CameraScreenTest.idle(activity);
        panoramaStarts();
    }
}
