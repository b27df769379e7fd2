package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import app.bluetooth2.StandInGimbal;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.CameraSettingsPanelTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Job 28: while a panorama runs, the gimbal's frames reach the panorama moment, which has the camera take the next picture. */
@RunWith(RobolectricTestRunner.class)
public class PanoramaFrameTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void job28_aGimbalFrameDuringAPanoramaTakesTheNextPicture() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:DD:EE:28", "Gimbal");
        gimbal.linkApp();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.PANORAMA);
        CameraScreenTest.idle(activity);
        CameraSettingsPanelTest.tap(activity, 4);
        activity.getCameraStatusView().a180Button.performClick();
        CameraScreenTest.givePreviewSurface(activity);
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
        assertEquals(0, pictures());
        gimbal.pushStatus();
        ShadowLooper.idleMainLooper();
        assertTrue("a picture taken", pictures() > 0);
    }

    /** Pictures the screen had the camera take (its own trace line of takePicture). */
    private static long pictures() {
        return ShadowLog.getLogsForTag("CameraActivityKt").stream().filter(l -> l.msg.startsWith("takePicture: E")).count();
    }
}
