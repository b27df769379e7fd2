package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;

import com.velronor.moudle.camera.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The developer camera test screens open on the phone camera. */
@RunWith(RobolectricTestRunner.class)
public class CameraTestScreenTest {

    private Application app;

    @Before
    public void addCamera() {
        app = CameraScreenTest.addBackCamera();
    }

    @Test
    public void testCameraScreenOpensTheCameraWhenItsPreviewIsReady() throws Exception {
        TestCameraActivity2 activity = Robolectric.buildActivity(TestCameraActivity2.class,
                new Intent(app, TestCameraActivity2.class)).setup().get();
        SurfaceTexture texture = new SurfaceTexture(false);
        activity.previewView.setSurfaceTexture(texture);
        activity.textureListener.onSurfaceTextureAvailable(texture, 1080, 1920);
        for (int i = 0; i < 50 && activity.captureSession == null; i++) {
            shadowOf(activity.cameraThread.getLooper()).idle();
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("0", activity.cameraDevice.getId());
        assertNotNull(activity.captureSession);
    }

    @Test
    public void inOpenGlModeTheCameraDrawsIntoTheRenderersTexture() throws Exception {
        TestCameraActivity2 activity = Robolectric.buildActivity(TestCameraActivity2.class,
                new Intent(app, TestCameraActivity2.class)).setup().get();
        SurfaceTexture texture = new SurfaceTexture(false);
        activity.previewView.setSurfaceTexture(texture);
        activity.textureListener.onSurfaceTextureAvailable(texture, 1080, 1920);
        // the preview runs without OpenGL first; the render-mode button reopens the camera through the renderer
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 50 && activity.captureSession == null; i++) {
                shadowOf(activity.cameraThread.getLooper()).idle();
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            if (round == 0) {
                activity.findViewById(R.id.test2_btn_render_mode).performClick();
            }
        }
        assertEquals("OpenGL", activity.workModeView.getText().toString());
        assertNotNull(activity.captureSession);
        assertNotNull(activity.renderHandler.surfaceTexture);
    }

    @Test
    public void hitchcockTestScreenTogglesItsGuideAnimation() {
        TestCameraActivity activity = Robolectric.buildActivity(TestCameraActivity.class,
                new Intent(app, TestCameraActivity.class)).setup().get();
        activity.findViewById(R.id.btn_go_camera).performClick();
        assertFalse(activity.scalingView.animatorSet.isStarted());
        activity.findViewById(R.id.btn_go_camera).performClick();
        assertTrue(activity.scalingView.animatorSet.isStarted());
    }
}
