package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth2.StandInGimbal;
import com.velronor.camera.view.timelapse.TimelapseParamsView;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

/**
 * Motion time-lapse: the user settles the panel's track-mode list on "left to right" (the last value picked)
 * and taps the shutter. The shot is a sweep: the gimbal is told the duration frame (101) and turned, not shot fixed.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelapseSweepPickedLastTest {
    private CameraActivityKt activity;

    @After
    public void release() {
        if (activity != null) {
            activity.releaseServices();
        }
        StandInGimbal.afterTest();
    }

    @Test
    public void aSweepPickedInTheModeListIsShotAsASweep() throws Exception {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:21:01", "Gimbal Pro");
        gimbal.linkApp();
        activity = CameraScreenTest.openOn(PatternType.TIME_LAPSE, true, true);
        // the mode list (fixed, custom, left to right, right to left) settles on left to right, as its scroll
        // listener reports it
        TimelapseParamsView params = activity.findViewById(R.id.view_timelapse_params);
        new appcore.MultiTypeListener(params, 10).onParamSelected(3, 2);
        CameraScreenTest.idle(activity);

        int durationFrames = gimbal.receivedWith(101).size();
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
        // the sweep start reaches the gimbal on the link's own thread: wait for it up to 5 s
        for (int i = 0; i < 50 && gimbal.receivedWith(101).size() == durationFrames; i++) {
            StandInGimbal.runApp(100);
            CameraScreenTest.idle(activity);
        }
        assertTrue(activity.isRecording());
        assertEquals("the gimbal is told the sweep's duration", durationFrames + 1, gimbal.receivedWith(101).size());
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
    }
}
