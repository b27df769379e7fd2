package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth2.StandInGimbal;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.jalsanor.gopro.R;

/** Camera screen: the mode tip (icon + mode name) is only seen while its panel is shown, not all the time. */
@RunWith(RobolectricTestRunner.class)
public class CameraModeTipPanelTest {

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        StandInGimbal.afterTest();
    }

    @Test
    public void theModeTipIsNotLeftOnTheCameraScreen() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        new StandInGimbal("AA:BB:CC:00:15:01", "GoPro Fluid Pro AI").linkApp();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        View parent = activity.findViewById(R.id.ac_fl_camera_mode_tip);
        System.out.println("tip parent shown=" + parent.isShown());
        // Opening shows the mode tip; it fades out after MODE_TIP_WAITING_TIME (1.8 s, a Timer thread) + 400 ms.
        Thread.sleep(2500);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        System.out.println("tip parent shown after fade=" + parent.isShown());
        assertFalse("mode tip text still shown after the tip faded", activity.findViewById(R.id.ac_tv_camera_mode_tip).isShown());
        assertFalse("mode tip icon still shown after the tip faded", activity.findViewById(R.id.ac_iv_camera_mode_tip).isShown());
    }
}
