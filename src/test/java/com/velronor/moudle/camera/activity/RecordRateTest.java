package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaRecorder;

import com.calvetec.camera2.bean.CustomSize;
import com.velronor.moudle.camera.bean.PatternType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/** Time-lapse and slow motion record at their own capture rate and play at the normal rate. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordRateTest.CaptureRateRecorder.class)
public class RecordRateTest {

    /** The recorder's capture rate, which the framework's shadow does not keep. */
    @Implements(MediaRecorder.class)
    public static class CaptureRateRecorder extends ShadowMediaRecorder {
        static double captureRate;

        @Implementation
        protected void setCaptureRate(double fps) {
            captureRate = fps;
        }
    }

    /** Opens the camera screen, picks [type] on the mode bar, runs [setUp] and taps the shutter. */
    private static MediaRecorder recordIn(PatternType type, java.util.function.Consumer<CameraActivityKt> setUp) throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        CaptureRateRecorder.captureRate = 0;
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(type);
        CameraScreenTest.idle(activity);
        assertEquals(type, activity.getPatternType());
        setUp.accept(activity);
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
        return activity.getMCameraPresenter().mediaRecorder;
    }

    @Test
    public void timelapseKeepsOneFramePerIntervalAndPlaysAtTheNormalRate() throws Exception {
        // the panel's interval list settles on its fourth item, 2 s (as its scroll listener reports it)
        MediaRecorder recorder = recordIn(PatternType.TIME_LAPSE, screen ->
                new appcore.MultiTypeListener(screen.getTimelapseView().getParamsView(), 10).onParamSelected(1, 3));
        assertEquals(0.5, CaptureRateRecorder.captureRate, 1e-9);
        assertEquals(30, shadowOf(recorder).getVideoFrameRate());
    }

    @Test
    public void timelapseAppliedAgainKeepsTheIntervalThePanelShows() throws Exception {
        // the panel opens on its first interval, 1/10 s; coming back to the screen applies the mode again
        recordIn(PatternType.TIME_LAPSE, screen -> screen.applyPattern(PatternType.TIME_LAPSE));
        assertEquals(10.0, CaptureRateRecorder.captureRate, 1e-6);
    }

    @Test
    public void slowMotionCapturesAtTheSizesRateAndPlaysAtTheNormalRate() throws Exception {
        // the stand-in camera has no high-speed sizes, so the mode bar offers no slow motion: the camera is put in
        // slow motion at 120 fps as that mode and its resolution panel do
        MediaRecorder recorder = recordIn(PatternType.VIDEO, screen -> {
            screen.getMCameraPresenter().setMode(com.calvetec.camera2.bean.CameraMode.SLOW_MOTION);
            screen.getMCameraPresenter().setSize(new CustomSize(1280, 720, 120));
        });
        assertEquals(120.0, CaptureRateRecorder.captureRate, 1e-9);
        assertEquals(30, shadowOf(recorder).getVideoFrameRate());
    }
}
