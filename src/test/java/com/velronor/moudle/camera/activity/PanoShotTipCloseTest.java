package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

/** A panorama shot: the progress tip (CameraTipView) shows with its close mark, which CameraTipView never draws. */
@RunWith(RobolectricTestRunner.class)
public class PanoShotTipCloseTest {

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        StandInGimbal.afterTest();
    }

    @Test
    public void thePanoramaTipShowsItsCloseMark() throws Exception {
        new StandInGimbal("AA:BB:CC:00:16:02", "GoPro Fluid Pro AI").linkApp();
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.PANORAMA, true, true);
        activity.onClickBtnCapture();
        for (int i = 0; i < 20 && !activity.getTipView().isShown(); i++) {
            Thread.sleep(100);
            CameraScreenTest.idle(activity);
        }
        assertTrue("panorama tip shown", activity.getTipView().isShown());
        CameraBottomBarArtTest.assertDrawn(activity.getTipView(), R.id.view_ct_iv_close, "tip close mark");
    }
}
