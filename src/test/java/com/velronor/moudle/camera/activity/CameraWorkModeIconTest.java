package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import app.bluetooth2.StandInGimbal;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.view.StatusLayout;
import java.lang.reflect.Method;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Camera screen: the gimbal's settings frame (0x57) reports a new work mode, and the status bar's work-mode
 * icon shows that mode (first-commit PtzSettingView.handleStatusPacket stores frame[20] as WORK_MODE; the first-commit
 * saveDeviceStatus stores it from the gimbal's protocol state).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraWorkModeIconTest {

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        StandInGimbal.afterTest();
    }

    @Test
    public void theStatusBarShowsTheModeTheGimbalReports() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:20:46", "Test Gimbal");
        gimbal.linkApp();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        StandInGimbal.runApp(500);

        // the user turns the gimbal to lock with its mode button: it reports its settings (work mode at frame[20]),
        // and its status replies report the same mode from then on
        byte[] settings = new byte[16];
        settings[14] = 2;
        gimbal.workMode = 2;
        Method notifyApp = StandInGimbal.class.getDeclaredMethod("notifyApp", byte[].class);
        notifyApp.setAccessible(true);
        notifyApp.invoke(gimbal, (Object) StandInGimbal.frame(0, 0x57, settings));
        StandInGimbal.runApp(1000);

        StatusLayout status = activity.getStatusLayout();
        ImageView icon = status.landscapeWorkModule.isShown() ? status.landscapeWorkModule : status.proWorkModule;
        assertEquals("ic_gimbal_wm_lock",
                activity.getResources().getResourceEntryName(Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId()));
    }
}
