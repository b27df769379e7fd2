package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.camera.ui.CancelDialogFragment;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.WindowChecks;

/**
 * Tapping the shutter during a timed time-lapse asks whether to stop it (CancelDialogFragment in
 * ac_fl_dialog_frame). The prompt's title, message and its cancel / confirm pair sit in fragment_cd_cl_parent, the
 * panel CancelDialogFragment.onViewCreated sizes and turns, where the user looks; confirming by touch stops the shot.
 */
@RunWith(RobolectricTestRunner.class)
public class StopTimelapsePromptTapTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        if (activity != null) {
            activity.releaseServices();
        }
    }

    @Test
    public void theStopPromptShowsWhereTheUserLooksAndConfirmingStopsTheTimelapse() throws Exception {
        activity = CameraScreenTest.openOn(PatternType.TIME_LAPSE, true, true);
        // a one-minute time-lapse, as its duration list sets it
        activity.getCameraConfig().timelapseParams.setDurationMills(60_000L);
        CameraScreenTest.recordVideo(activity);
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);

        CancelDialogFragment prompt = activity.getCancelDialog();
        assertTrue("no stop prompt", prompt != null && prompt.isAdded());
        View panel = prompt.requireView().findViewById(R.id.fragment_cd_cl_parent);
        for (int id : new int[] {R.id.fragment_cd_tv_title, R.id.fragment_cd_tv_content, R.id.fragment_cd_tv_cancel, R.id.fragment_cd_tv_submit}) {
            View v = panel.findViewById(id);
            String what = "prompt's " + activity.getResources().getResourceEntryName(id);
            assertTrue(what + " is not in the panel the prompt sizes and turns", v != null);
            WindowChecks.onScreen(activity, v, what);
        }
        assertEquals(activity.getString(R.string.HH_Public_Confirm),
                ((TextView) panel.findViewById(R.id.fragment_cd_tv_submit)).getText().toString());

        WindowChecks.tap(activity, panel.findViewById(R.id.fragment_cd_tv_submit), "prompt's confirm");
        CameraScreenTest.idle(activity);
        assertFalse("still recording after confirming the stop", activity.isRecording());
    }
}
