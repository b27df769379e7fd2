package s20;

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

/**
 * Jobs 26 and 27: a time-lapse with a set duration is stopped through the stop prompt's confirm (first commit
 * CancelDialogClickListener: cameraConfig.enabled = false), then the user picks PANORAMA and taps the shutter. The
 * panorama shutter reads cameraConfig.flashSupported, which the time-lapse start set (first commit .18.kt:149, 232);
 * the panorama starts, no stop prompt opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PanoramaStartsAfterStoppedTimelapseTest {
    private CameraActivityKt activity;

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        if (activity != null) activity.releaseServices();
        StandInGimbal.afterTest();
    }

    @Test
    public void thePanoramaShutterStartsAfterATimelapseStoppedByThePrompt() throws Exception {
        new StandInGimbal("AA:BB:CC:00:20:26", "Gimbal Pro").linkApp();
        activity = CameraScreenTest.openOn(PatternType.TIME_LAPSE, true, true);
        activity.timelapseController().updateTimelapseParams(
                new TimelapseParams(TimelapseTrackMode.FIXED, 100, 100000, null));
        CameraScreenTest.recordVideo(activity);
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
        View confirm = activity.findViewById(R.id.fragment_cd_tv_submit);
        assertNotNull("no stop prompt", confirm);
        confirm.performClick();
        CameraScreenTest.idle(activity);
        assertFalse(activity.isRecording2());

        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.PANORAMA);
        CameraScreenTest.idle(activity);
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
        assertTrue("the panorama shutter opened the stop prompt",
                activity.getCancelDialog() == null || !activity.getCancelDialog().isAdded());
        assertTrue("no panorama started", activity.isRecording());
    }
}
