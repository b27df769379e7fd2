package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;

import com.calvetec.camera2.bean.TimelapseParams;
import com.calvetec.camera2.bean.TimelapseTrackMode;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

/**
 * A time-lapse with a set duration stops by itself (PerSecondUpdater: stopVideoRecording, then the
 * time-lapse reset). The shot is then over, so the next shutter tap starts the next time-lapse.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelapseAgainAfterItsDurationTest {

    @Test
    public void theShutterStartsTheNextTimelapseAfterOneEndedByItself() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.TIME_LAPSE, true, true);
        // the duration picked in the time-lapse panel: 1 s
        activity.timelapseController().updateTimelapseParams(new TimelapseParams(TimelapseTrackMode.FIXED, 100, 1000, null));
        ShadowMediaRecorder first = CameraScreenTest.recordVideo(activity);
        // the shadow recorder writes nothing: the encoder's output is stood in for
        java.nio.file.Files.write(activity.getMCameraPresenter().recordFile.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        for (int i = 0; i < 100 && first.getState() == ShadowMediaRecorder.STATE_RECORDING; i++) {
            Thread.sleep(100);
            CameraScreenTest.idle(activity);
        }
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, first.getState());
        Thread.sleep(1100);
        // one tap: the next time-lapse records
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
        assertTrue("the tap started no time-lapse", activity.isRecording());
        ShadowMediaRecorder next = shadowOf(activity.getMCameraPresenter().mediaRecorder);
        for (int i = 0; i < 200 && next.getState() != ShadowMediaRecorder.STATE_RECORDING; i++) {
            Thread.sleep(50);
            CameraScreenTest.idle(activity);
        }
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, next.getState());
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
    }
}
