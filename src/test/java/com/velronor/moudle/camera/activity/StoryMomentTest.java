package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.moment.impl.SegmentedMoment;

/** Camera, the "control water droplets" story moment: the shutter starts its moment, which records the clip. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraScreenTest.ShadowClosingParcelFileDescriptor.class)
public class StoryMomentTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        if (activity != null) {
            activity.stopVideoRecording();
            activity.releaseServices();
        }
    }

    @Test
    public void theControlRainMomentRecordsItsClip() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.MOMENT_CONTROL_RAIN);
        CameraScreenTest.idle(activity);
        assertEquals(PatternType.MOMENT_CONTROL_RAIN, activity.getPatternType());
        CameraScreenTest.recordVideo(activity);
        assertTrue(activity.getCameraController().getMoment() instanceof SegmentedMoment);
    }
}
