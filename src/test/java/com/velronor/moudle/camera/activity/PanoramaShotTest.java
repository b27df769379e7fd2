package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth2.StandInGimbal;
import com.calvetec.camera2.bean.PanoramaType;
import com.velronor.moudle.camera.bean.PatternType;

/**
 * Camera, panorama mode with a gimbal linked: the shutter steps the gimbal once a picture, takes a picture at each
 * step's reply, then ends the shot and saves the panorama joined from the pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class PanoramaShotTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        if (activity != null) activity.releaseServices();
        StandInGimbal.afterTest();
    }

    @Test
    public void a120PanoramaTakesThreeSteps() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putIntPref(app, PanoramaType.A120.ordinal(), "KEY_PANORAMA_TYPE");
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:45:01", "Test Gimbal");
        gimbal.linkApp();
        activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.PANORAMA);
        CameraScreenTest.idle(activity);
        assertEquals(PanoramaType.A120, activity.getCameraConfig().panoramaType);

        activity.onClickBtnCapture();
        for (int i = 0; i < 100 && !logging.PreferencesUtils.getStringPref(app, "NEW_THUMBNAIL", "").contains("PANORAMA_"); i++) {
            StandInGimbal.runApp(100);
            CameraScreenTest.idle(activity);
            if (capture.CaptureState.getInstance().isTaking) {
                // the camera hands over the picture of this step
                activity.getMCameraPresenter().processBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), false, 0);
            }
        }
        assertEquals(3, gimbal.receivedWith(0x92).size());
        assertTrue(logging.PreferencesUtils.getStringPref(app, "NEW_THUMBNAIL", "").contains("PANORAMA_"));
    }
}
