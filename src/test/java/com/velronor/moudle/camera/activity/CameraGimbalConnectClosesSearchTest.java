package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ble.search.BleSearchDialog;
import app.bluetooth2.StandInGimbal;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;

/**
 * The gimbal connects while the camera screen is open. The screen's connect handler opens its search
 * dialog and marks it connected (success, then it closes at once): no search dialog is left over the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraGimbalConnectClosesSearchTest {

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        StandInGimbal.afterTest();
    }

    @Test
    public void aGimbalConnectingWhileTheCameraIsOpenLeavesNoSearchDialog() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        new StandInGimbal("AA:BB:CC:00:19:01", "Test Gimbal").linkApp();
        CameraScreenTest.idle(activity);
        BleSearchDialog dialog = activity.getBleSearchingDialog();
        assertFalse("a search dialog stays over the camera after the gimbal connected",
                dialog != null && dialog.isShowing());
    }
}
