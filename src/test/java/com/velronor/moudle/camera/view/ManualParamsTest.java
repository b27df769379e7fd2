package com.velronor.moudle.camera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.view.MotionEvent;

import com.calvetec.camera2.camera.Camera2Loader;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.StringManualItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** The manual panel's ISO ruler, as the camera screen runs it. */
@RunWith(RobolectricTestRunner.class)
public class ManualParamsTest {

    /** Lets the ruler settle at item index, as the view does once a fling ends. */
    private static void settleAt(ManualScrollView ruler, int index) {
        ruler.layout(0, 0, 1080, 200);
        ruler.scrollTo(index * ruler.getSnapWidth(), 0);
        ruler.draw(new Canvas(Bitmap.createBitmap(1080, 200, Bitmap.Config.ARGB_8888)));
    }

    /** Opens the camera screen with its preview running and the manual panel on ISO. */
    private static CameraActivityKt openOnTheIsoRuler() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(
                new Intent(CameraScreenTest.addBackCamera(), CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        activity.getManualView().findViewById(R.id.cmv_ll_iso).performClick();
        return activity;
    }

    @Test
    public void pickingAnIsoOnTheRulerPutsItIntoTheCaptureRequest() throws Exception {
        CameraActivityKt activity = openOnTheIsoRuler();
        CameraManualView panel = activity.getManualView();
        // "AUTO" and then the camera's ISO values
        assertTrue(panel.getManualItems().size() > 2);
        assertEquals("AUTO", ((StringManualItem) panel.getManualItems().get(0)).getText());

        settleAt(panel.getScrollView(), 2);
        int iso = Integer.parseInt(((StringManualItem) panel.getManualItems().get(2)).getText());
        Camera2Loader loader = activity.getMCameraPresenter().cameraLoader;
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AE_MODE_OFF), loader.requestBuilder.get(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(Integer.valueOf(iso), loader.requestBuilder.get(CaptureRequest.SENSOR_SENSITIVITY));

        // back to AUTO: auto exposure again
        settleAt(panel.getScrollView(), 0);
        assertTrue(loader.requestBuilder.get(CaptureRequest.CONTROL_AE_MODE) != CaptureRequest.CONTROL_AE_MODE_OFF);
    }

    /** A drag that the parent takes over ends in ACTION_CANCEL instead of ACTION_UP. */
    @Test
    public void anIsoReachedAfterACancelledTouchStillReachesTheCaptureRequest() throws Exception {
        CameraActivityKt activity = openOnTheIsoRuler();
        CameraManualView panel = activity.getManualView();
        ManualScrollView ruler = panel.getScrollView();
        ruler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 100, 0));
        ruler.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 500, 100, 0));

        settleAt(ruler, 2);
        int iso = Integer.parseInt(((StringManualItem) panel.getManualItems().get(2)).getText());
        assertEquals(Integer.valueOf(iso), activity.getMCameraPresenter().cameraLoader.requestBuilder.get(CaptureRequest.SENSOR_SENSITIVITY));
    }

    @Test
    public void theSecondPanelsEvScaleAndIsoAndShutterWheelsReachTheCaptureRequest() throws Exception {
        android.app.Application app = CameraScreenTest.addBackCamera();
        // a back camera with manual sensor control, so the panel's manual switch is live
        CameraCharacteristics back = ((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).getCameraCharacteristics("0");
        ((ShadowCameraCharacteristics) Shadow.extract(back)).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[] {0, 1});
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        CameraScreenTest.idle(activity);
        activity.restoreViews();
        CameraManualView2 panel = activity.cameraManualView2;
        Camera2Loader loader = activity.getMCameraPresenter().cameraLoader;
        // auto mode: six taps on EV + reach +1 EV (steps of 1/6), twelve on EV - then reach -1 EV
        for (int i = 0; i < 6; i++) panel.increaseButton.performClick();
        assertEquals(Integer.valueOf(6), loader.requestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION));
        for (int i = 0; i < 12; i++) panel.decreaseButton.performClick();
        assertEquals(Integer.valueOf(-6), loader.requestBuilder.get(CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION));

        panel.manualText.performClick();
        assertTrue(panel.isoEntries.size() > 2);

        // the ISO wheel settles on its third value
        panel.isoRecycler.itemScrolledListener.onItemScrolled(2);
        int iso = Integer.parseInt(((com.velronor.remote.widget.timelapse.bean.CenteredEntity) panel.isoEntries.get(2)).getText());
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AE_MODE_OFF), loader.requestBuilder.get(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(Integer.valueOf(iso), loader.requestBuilder.get(CaptureRequest.SENSOR_SENSITIVITY));

        // the shutter wheel ("1/x") settles on its second value
        assertTrue(panel.shutterEntries.size() > 2);
        panel.shutterRecycler.itemScrolledListener.onItemScrolled(1);
        assertEquals(Long.valueOf(1_000_000_000L / panel.exposureTime), loader.requestBuilder.get(CaptureRequest.SENSOR_EXPOSURE_TIME));

        // AUTO: auto exposure again
        panel.autoText.performClick();
        CameraScreenTest.idle(activity);
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AE_MODE_ON), loader.requestBuilder.get(CaptureRequest.CONTROL_AE_MODE));
    }

    /** In auto mode the second panel's shutter wheel shows the exposure the camera reports (the 3073 capture parameters). */
    @Test
    public void theAutoShutterWheelShowsTheCamerasExposure() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(
                new Intent(CameraScreenTest.addBackCamera(), CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        CameraScreenTest.idle(activity);
        activity.restoreViews();
        CameraManualView2 panel = activity.cameraManualView2;
        assertEquals(1, panel.shutterEntries.size());
        Camera2Loader loader = activity.getMCameraPresenter().cameraLoader;
        new com.calvetec.camera2.camera.CameraCaptureCallback(loader).onCaptureCompleted(loader.captureSession, loader.requestBuilder.build(),
                org.robolectric.shadows.TotalCaptureResultBuilder.newBuilder()
                        .set(android.hardware.camera2.CaptureResult.SENSOR_EXPOSURE_TIME, 10_000_000L).build());
        CameraScreenTest.idle(activity);
        assertEquals("1/100", ((com.velronor.remote.widget.timelapse.bean.CenteredEntity) panel.shutterEntries.get(0)).getText());
    }
}
