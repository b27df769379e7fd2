package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth2.StandInGimbal;
import codec.BleCommandCodec;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

/**
 * Camera screen just opened in video mode: the moment play view (its own buttons, moment list and mode text) is not
 * on screen, and the gimbal's mode key switches video to photo (togglePatternType does nothing while that view is
 * shown).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraModeKeyAtStartTest {

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        StandInGimbal.afterTest();
    }

    @Test
    public void theModeKeySwitchesToPhotoRightAfterOpening() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        new StandInGimbal("AA:BB:CC:00:16:10", "GoPro Fluid Pro AI").linkApp();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        assertEquals(PatternType.VIDEO, activity.getPatternType());
        assertFalse("moment play view shown in video mode", activity.mMomentPlayView.isShown());

        // the gimbal's mode key (key 34)
        activity.onReceiveBleData(StandInGimbal.frame(0, BleCommandCodec.CMD_KEY_EVENT & 0xFF, new byte[]{34}));
        CameraScreenTest.idle(activity);
        assertEquals(PatternType.PICTURE, activity.getPatternType());
    }
}
