package com.velronor.moudle.camera.activity;

import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

/**
 * Moment mode: the carousel's exit and draft buttons are only clicked (and rotated) by CameraMomentView, so the
 * layout draws them; the camera's own shutter sits in the bottom operation panel that CameraBottomView hides in MOMENT.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentModuleButtonsTest {

    @Test
    @Config(shadows = CameraScreenTest.ShadowClosingParcelFileDescriptor.class)
    public void theMomentExitAndDraftButtonsAreDrawn() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.MOMENT, false, false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View moment = activity.mCameraMomentView;
        org.junit.Assert.assertTrue("moment carousel shown", moment.isShown());
        CameraBottomBarArtTest.assertDrawn(moment, R.id.view_camera_moment_iv_exit, "moment exit button");
        CameraBottomBarArtTest.assertDrawn(moment, R.id.view_moment_iv_draft, "moment draft button");
        // the moment's own start button is the shutter here: the bottom bar hides its operation panel (shutter)
        org.junit.Assert.assertFalse("camera shutter shown next to the moment start button",
                activity.mBottomView.shutterButton.isShown());
        // back to video (the moment's exit button): the shutter is back, also after the screen was left and resumed
        moment.findViewById(R.id.view_camera_moment_iv_exit).performClick();
        CameraScreenTest.idle(activity);
        org.junit.Assert.assertTrue("camera shutter not back in video mode", activity.mBottomView.shutterButton.isShown());
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        CameraScreenTest.idle(activity);
        org.junit.Assert.assertTrue("camera shutter not back after resuming", activity.mBottomView.shutterButton.isShown());
    }
}
