package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;

/** Camera screen: the focus-distance bar (near/far icons + progress) is only seen while its panel is shown. */
@RunWith(RobolectricTestRunner.class)
public class FocusDistanceBarTest {

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        StandInGimbal.afterTest();
    }

    @Test
    public void theFocusDistanceBarIsNotShownWithoutAFocusTap() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        new StandInGimbal("AA:BB:CC:00:15:02", "GoPro Fluid Pro AI").linkApp();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        System.out.println("focus parent shown=" + activity.findViewById(R.id.ac_ll_focus_distance).isShown());
        assertFalse("focus distance bar shown", activity.findViewById(R.id.view_fp_focus_distance_progress).isShown());
        assertFalse("focus distance near icon shown", activity.findViewById(R.id.view_fp_focus_distance_near).isShown());
    }
}
