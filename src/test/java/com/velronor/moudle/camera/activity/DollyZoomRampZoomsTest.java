package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import app.camera.state.HitchcockDialog;
import com.calvetec.camera2.impl.CameraPresenter;
import com.velronor.moudle.camera.HitchcockController;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Dolly zoom: while the shot records, the camera zooms from the start point to the end point the user set in
 * the dolly-zoom dialog, starting at the start point (the timer's updateZoom: the zoom ratio shown by message 3074 is the one the camera takes).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraScreenTest.ShadowClosingParcelFileDescriptor.class)
public class DollyZoomRampZoomsTest {
    private CameraActivityKt activity;

    @After
    public void release() {
        com.calvetec.camera2.camera.CameraState.isPatternRecording = false;
        if (activity != null && activity.mMomentPlayView.hitchcockController != null) {
            activity.mMomentPlayView.hitchcockController.stop();
        }
    }

    @Test
    public void theCameraZoomsBetweenThePointsSet() throws Exception {
        activity = CameraScreenTest.openOn(PatternType.MOMENT_HITCHCOCK, true, true);
        HitchcockDialog dialog = activity.mMomentPlayView.hitchcockDialog;
        assertTrue(dialog.isShowing());
        // start point at 1.00x, end point at 3.00x, then start: the camera goes to the start point
        dialog.zoomSeekBar.setProgress(0);
        dialog.addButton.performClick();
        dialog.zoomSeekBar.setProgress(2000);
        dialog.addButton.performClick();
        dialog.startRecordText.performClick();
        float start = activity.mMomentPlayView.patternItems.get(PatternType.MOMENT_HITCHCOCK).get(0).getStartZoom();
        assertEquals(start, activity.getMCameraPresenter().getZoom(), 0.01f);

        // the 3 s countdown, then the zoom timer runs through the 10 s shot
        HitchcockController controller = activity.mMomentPlayView.hitchcockController;
        for (int i = 0; i < 300 && controller.elapsed < 4000; i++) {
            Thread.sleep(50);
            CameraScreenTest.idle(activity);
        }
        assertTrue("the shot did not start", controller.elapsed >= 4000);
        CameraPresenter presenter = activity.getMCameraPresenter();
        Rect crop = presenter.cameraLoader.requestBuilder.get(CaptureRequest.SCALER_CROP_REGION);
        // the 4000-wide sensor seen at a zoom between 1.00x and 3.00x
        assertTrue("camera crop width " + crop.width() + " during the shot", crop.width() >= 4000 / 3 && crop.width() < 4000);
    }
}
