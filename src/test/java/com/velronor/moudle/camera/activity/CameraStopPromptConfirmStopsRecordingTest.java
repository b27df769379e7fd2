package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;

import com.calvetec.camera2.bean.TimelapseParams;
import com.calvetec.camera2.bean.TimelapseTrackMode;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

/**
 * Camera screen: the "stop the time-lapse?" prompt's confirm stops the running recording (whatever the
 * prompt's place on the screen).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraStopPromptConfirmStopsRecordingTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        if (activity != null) {
            activity.releaseServices();
        }
    }

    @Test
    public void confirmingTheStopPromptStopsTheTimelapseRecording() throws Exception {
        activity = CameraScreenTest.openOn(PatternType.TIME_LAPSE, false, true);
        assertEquals(PatternType.TIME_LAPSE, activity.getPatternType());
        // the duration picked in the time-lapse panel: 100 s
        activity.timelapseController().updateTimelapseParams(
                new TimelapseParams(TimelapseTrackMode.FIXED, 100, 100000, null));
        ShadowMediaRecorder recorder = CameraScreenTest.recordVideo(activity);
        // a second shutter press asks before stopping; the user confirms
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
        View confirm = activity.findViewById(R.id.fragment_cd_tv_submit);
        assertNotNull("no stop prompt", confirm);
        confirm.performClick();
        CameraScreenTest.idle(activity);
        assertFalse("the screen still records", activity.isRecording2());
        assertNotEquals("the recorder still records", ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertFalse("the prompt stays", confirm.isShown());
    }
}
