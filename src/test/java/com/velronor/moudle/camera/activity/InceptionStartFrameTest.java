package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.bluetooth2.StandInGimbal;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The camera's Inception moment on a type-69 gimbal: the start frame (0xC1, first byte 1) carries 45 and 20 in
 * bytes 1 and 2 for the product types 0x43, 0x45, 0x14, 0x15 and 0x54 (first-commit DispatchHandler kind 7, 66200).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraScreenTest.ShadowClosingParcelFileDescriptor.class)
public class InceptionStartFrameTest {
    private CameraActivityKt activity;

    @After
    public void release() {
        com.calvetec.camera2.camera.CameraState.isPatternRecording = false;
        capture.CaptureState.getInstance().isTaking = false;
        if (activity != null) activity.releaseServices();
        StandInGimbal.afterTest();
    }

    @Test
    public void theInceptionStartFrameCarriesTheTypesAngles() throws Exception {
        activity = CameraScreenTest.openOn(PatternType.MOMENT_INCEPTION, true, true);
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:19:28", "Test Gimbal");
        gimbal.deviceType = 69;
        gimbal.linkApp();
        CameraScreenTest.idle(activity);
        gimbal.received.clear();

        activity.onClickBtnCapture();
        for (int i = 0; i < 40; i++) {
            StandInGimbal.runApp(100);
            CameraScreenTest.idle(activity);
        }

        List<String> starts = new ArrayList<>();
        for (byte[] f : gimbal.receivedWith(0xC1)) {
            if (f.length > 13 && f[6] == 1) starts.add(Arrays.toString(Arrays.copyOfRange(f, 6, 14)));
        }
        assertFalse("no inception start frame sent", starts.isEmpty());
        assertTrue("start frames " + starts, starts.contains("[1, 45, 20, 0, 0, 0, 0, 0]"));
    }
}
