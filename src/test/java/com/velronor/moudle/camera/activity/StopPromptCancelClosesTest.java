package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.camera.ui.CancelDialogFragment;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shutter tapped during a timed time-lapse asks whether to stop it. Its Cancel (first commit
 * CancelDialogClickListener.restorePattern) removes the activity's cameraPanelController, the name the first-commit
 * click and orientation listeners give the prompt that showCancelDialog keeps as cancelDialog (the only
 * CancelDialogFragment built, CameraActivityKt.6.kt:485). Cancel closes the prompt and the time-lapse goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class StopPromptCancelClosesTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        if (activity != null) {
            activity.releaseServices();
        }
    }

    @Test
    public void cancelClosesTheStopPrompt() throws Exception {
        activity = CameraScreenTest.openOn(PatternType.TIME_LAPSE, true, true);
        activity.getCameraConfig().timelapseParams.setDurationMills(60_000L);
        CameraScreenTest.recordVideo(activity);
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
        CancelDialogFragment prompt = activity.getCancelDialog();
        assertTrue("no stop prompt", prompt != null && prompt.isAdded());

        prompt.requireView().findViewById(R.id.fragment_cd_tv_cancel).performClick();
        CameraScreenTest.idle(activity);
        assertFalse("the stop prompt stays on screen after Cancel", prompt.isAdded());
        assertTrue("the time-lapse stopped", activity.isRecording());
    }
}
