package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.calvetec.camera2.bean.CameraMode;
import com.calvetec.camera2.bean.CustomSize;
import com.calvetec.camera2.impl.CameraPresenter;
import com.velronor.moudle.camera.bean.PatternType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraDeviceImpl;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;
import android.view.Surface;

import java.util.List;

/** Slow motion: the mode records at the camera's high-speed sizes and rates, not at its normal ones. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RecordRateTest.CaptureRateRecorder.class, SlowMotionSizesTest.HighSpeedCamera.class})
public class SlowMotionSizesTest {

    /** Robolectric's camera opens plain capture sessions only; a high-speed one is opened the same way. */
    @Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
    public static class HighSpeedCamera extends ShadowCameraDeviceImpl {
        static boolean highSpeedSession;

        @Implementation
        protected void createConstrainedHighSpeedCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback,
                Handler handler) throws CameraAccessException {
            highSpeedSession = true;
            createCaptureSession(outputs, callback, handler);
        }
    }

    @Test
    public void slowMotionRecordsAtTheHighSpeedSizePicked() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        CameraPresenter presenter = activity.getMCameraPresenter();
        // the camera reports 720p at 120 and 240 fps for high-speed video (Robolectric's camera map has none)
        CustomSize hs120 = new CustomSize(1280, 720, 120);
        CustomSize hs240 = new CustomSize(1280, 720, 240);
        presenter.cameraLoader.cameraSettings.highSpeedCustomSizes.add(hs120);
        presenter.cameraLoader.cameraSettings.highSpeedCustomSizes.add(hs240);

        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.SLOW_MOTION);
        CameraScreenTest.idle(activity);
        assertEquals(CameraMode.SLOW_MOTION, presenter.cameraMode);
        assertEquals(hs120, presenter.getCustomSize());
        for (CustomSize size : new CustomSize[] {hs240, hs120}) {
            // the resolution panel's pick
            HighSpeedCamera.highSpeedSession = false;
            assertTrue(presenter.applyCustomSize(size));
            activity.onClickBtnCapture();
            CameraScreenTest.idle(activity);
            assertEquals(size.getUpperFps(), RecordRateTest.CaptureRateRecorder.captureRate, 1e-9);
            assertTrue("a high-speed session", HighSpeedCamera.highSpeedSession);
            activity.onClickBtnCapture();
            CameraScreenTest.idle(activity);
        }

        // the settings' compatibility switch picks the new slow-motion mode: it records at high speed too
        HighSpeedCamera.highSpeedSession = false;
        com.velronor.moudle.camera.CameraSettingsCallback.getInstance().onCameraSwitchChanged(
                com.velronor.settings.type.CameraSettingType.SW_COMPATIBILITY, true);
        CameraScreenTest.idle(activity);
        assertEquals(CameraMode.SLOW_MOTION_NEW, presenter.cameraMode);
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
        assertTrue("a high-speed session in the new mode", HighSpeedCamera.highSpeedSession);
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
    }
}
