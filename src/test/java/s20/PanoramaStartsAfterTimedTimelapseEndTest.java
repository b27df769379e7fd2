package s20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bluetooth2.StandInGimbal;
import com.calvetec.camera2.bean.TimelapseParams;
import com.calvetec.camera2.bean.TimelapseTrackMode;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Jobs 26 and 27: a time-lapse ends by itself at its set duration (PerSecondUpdater: stop, then the time-lapse
 * reset), then the user picks PANORAMA and taps the shutter. The panorama shutter reads cameraConfig.flashSupported,
 * which the time-lapse start set and the first-commit open-ended stop clears with isRecording before the same reset
 * (.18.kt:203-207); the panorama starts, no stop prompt opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PanoramaStartsAfterTimedTimelapseEndTest {
    private CameraActivityKt activity;

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        if (activity != null) activity.releaseServices();
        StandInGimbal.afterTest();
    }

    @Test
    public void panoramaStartsAfterATimelapseEndedByItself() throws Exception {
        new StandInGimbal("AA:BB:CC:00:20:27", "Gimbal Pro").linkApp();
        activity = CameraScreenTest.openOn(PatternType.TIME_LAPSE, true, true);
        activity.timelapseController().updateTimelapseParams(new TimelapseParams(TimelapseTrackMode.FIXED, 100, 1000, null));
        ShadowMediaRecorder first = CameraScreenTest.recordVideo(activity);
        java.nio.file.Files.write(activity.getMCameraPresenter().recordFile.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        for (int i = 0; i < 100 && first.getState() == ShadowMediaRecorder.STATE_RECORDING; i++) {
            Thread.sleep(100);
            CameraScreenTest.idle(activity);
        }
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, first.getState());
        Thread.sleep(1100);
        CameraScreenTest.idle(activity);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.PANORAMA);
        CameraScreenTest.idle(activity);
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
        assertTrue("the panorama shutter opened the stop prompt",
                activity.getCancelDialog() == null || !activity.getCancelDialog().isAdded());
        assertTrue("no panorama started", activity.isRecording());
    }
}
