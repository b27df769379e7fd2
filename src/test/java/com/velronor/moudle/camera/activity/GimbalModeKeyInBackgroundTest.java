package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.bluetooth2.StandInGimbal;
import codec.BleCommandCodec;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

/**
 * The camera screen in video mode goes to the background (another screen, e.g. the quick playback, opened over it).
 * The gimbal's mode key pressed there must not switch the camera's mode behind the user's back: back on the camera,
 * it is still in video mode. Once the camera is in front again, the key switches as before.
 */
@RunWith(RobolectricTestRunner.class)
public class GimbalModeKeyInBackgroundTest {

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        StandInGimbal.afterTest();
    }

    private static void modeKey() {
        // a key frame from the gimbal reaches every screen registered on the bus
        EventBus.getDefault().post(StandInGimbal.frame(0, BleCommandCodec.CMD_KEY_EVENT & 0xFF, new byte[]{34}));
    }

    @Test
    public void theModeKeyLeavesTheCameraBehindAnotherScreenAlone() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        new StandInGimbal("AA:BB:CC:00:21:06", "GoPro Fluid Pro AI").linkApp();
        ActivityController<CameraActivityKt> controller =
                Robolectric.buildActivity(CameraActivityKt.class, new Intent(app, CameraActivityKt.class));
        CameraActivityKt activity = CameraScreenTest.openReady(controller);
        assertEquals(PatternType.VIDEO, activity.getPatternType());

        // another screen covers the camera
        controller.pause();
        modeKey();
        CameraScreenTest.idle(activity);
        controller.resume();
        CameraScreenTest.idle(activity);
        assertEquals("the mode changed while the camera was in the background", PatternType.VIDEO, activity.getPatternType());

        // in front again, the key switches video to photo
        modeKey();
        CameraScreenTest.idle(activity);
        assertEquals(PatternType.PICTURE, activity.getPatternType());
    }
}
