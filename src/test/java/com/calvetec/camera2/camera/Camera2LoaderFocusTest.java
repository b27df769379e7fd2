package com.calvetec.camera2.camera;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.camera2.CaptureResult;

import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;

/** Focus on the camera screen's camera2 camera, driven by its capture results. */
@RunWith(RobolectricTestRunner.class)
public class Camera2LoaderFocusTest {

    /**
     * A tap focuses on its point; once the camera reports the focus locked, the focus action is over, so a settled
     * phone in picture mode refocuses again (SpiritLevelListener skips that while isFocusAdjusting).
     */
    @Test
    public void aTapFocusEndsWhenTheCameraLocksFocus() throws Exception {
        CameraScreenTest.addBackCamera();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(RuntimeEnvironment.getApplication(), CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        // the first tap closes what the screen shows over the preview, the second focuses
        activity.onScreenTap(540f, 960f);
        activity.onScreenTap(540f, 960f);
        Camera2Loader loader = activity.getMCameraPresenter().cameraLoader;
        assertTrue(loader.isFocusAdjusting());
        // the callback of the loader's repeating preview request
        CameraCaptureCallback callback = ReflectionHelpers.<kotlin.Lazy<CameraCaptureCallback>>getField(loader, "captureCallback$delegate").getValue();
        callback.onCaptureCompleted(loader.captureSession, loader.requestBuilder.build(), TotalCaptureResultBuilder.newBuilder()
                .set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED).build());
        assertFalse(loader.isFocusAdjusting());
    }
}
