package com.velronor.moudle.camera.activity;

import static com.velronor.moudle.camera.view.CameraSettingsPanelTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.camera2.CaptureResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.TotalCaptureResultBuilder;

import com.calvetec.camera2.camera.Camera2Loader;
import com.calvetec.camera2.camera.CameraCaptureCallback;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.view.CameraManualView2;
import com.velronor.remote.widget.timelapse.bean.CenteredEntity;

/**
 * The camera's second manual panel (parameters) in auto mode: its ISO wheel shows the ISO the camera reports
 * with each capture result, not the exposure compensation.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoIsoWheelShowsCameraIsoTest {

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
    }

    @Test
    public void theAutoIsoWheelShowsTheCamerasIso() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(
                new Intent(CameraScreenTest.addBackCamera(), CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        CameraScreenTest.idle(activity);
        tap(activity, 5);
        CameraScreenTest.idle(activity);
        CameraManualView2 panel = activity.cameraManualView2;
        assertTrue("parameters panel shown", panel.isShown());
        assertEquals(1, panel.isoEntries.size());
        // the camera reports ISO 400 at 1/100 s with no exposure compensation
        Camera2Loader loader = activity.getMCameraPresenter().cameraLoader;
        new CameraCaptureCallback(loader).onCaptureCompleted(loader.captureSession, loader.requestBuilder.build(),
                TotalCaptureResultBuilder.newBuilder()
                        .set(CaptureResult.SENSOR_SENSITIVITY, 400)
                        .set(CaptureResult.SENSOR_EXPOSURE_TIME, 10_000_000L)
                        .set(CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION, 0)
                        .build());
        CameraScreenTest.idle(activity);
        assertEquals("1/100", ((CenteredEntity) panel.shutterEntries.get(0)).getText());
        assertEquals("400", ((CenteredEntity) panel.isoEntries.get(0)).getText());
    }
}
