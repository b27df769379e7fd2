package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth2.StandInGimbal;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.view.StatusLayout;

/** Camera screen status bar: one set of status icons (portrait or landscape) is shown, not both. */
@RunWith(RobolectricTestRunner.class)
public class CameraStatusBarOneSetTest {

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        StandInGimbal.afterTest();
    }

    @Test
    public void theCameraShowsOneBleIconAndOneBatteryIcon() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        new StandInGimbal("AA:BB:CC:00:13:01", "GoPro Fluid Pro AI").linkApp();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        StatusLayout status = activity.getStatusLayout();
        int ble = (status.proBleStatus.isShown() ? 1 : 0) + (status.landscapeBleStatus.isShown() ? 1 : 0);
        int battery = (status.proPhoneBattery.isShown() ? 1 : 0) + (status.landscapePhoneBattery.isShown() ? 1 : 0);
        assertEquals("BLE status icons shown", 1, ble);
        assertEquals("phone battery icons shown", 1, battery);
    }
}
