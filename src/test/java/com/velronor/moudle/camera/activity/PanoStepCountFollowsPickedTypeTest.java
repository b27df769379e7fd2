package com.velronor.moudle.camera.activity;

import static com.velronor.moudle.camera.view.CameraSettingsPanelTest.tap;
import static org.junit.Assert.assertEquals;

import app.bluetooth2.StandInGimbal;
import com.calvetec.camera2.bean.PanoramaType;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A panorama type picked in the type popup sets the step counter shown when the shutter is pressed (task 24
 * reads the moment's getStepCount(); the picture handler ends the shot at expectedCount), not the type the mode
 * was entered with.
 */
@RunWith(RobolectricTestRunner.class)
public class PanoStepCountFollowsPickedTypeTest {
    private CameraActivityKt activity;

    @After
    public void release() {
        if (activity != null) activity.releaseServices();
        StandInGimbal.afterTest();
    }

    @Test
    public void theStepCounterCountsThePickedType() throws Exception {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:20:25", "Gimbal Pro");
        gimbal.linkApp();
        activity = CameraScreenTest.openOn(PatternType.PANORAMA, true, true);
        assertEquals(PanoramaType.A180, activity.getCameraConfig().panoramaType);

        tap(activity, 4);
        activity.getCameraStatusView().a360Button.performClick();
        CameraScreenTest.idle(activity);
        assertEquals(PanoramaType.A360, activity.getCameraConfig().panoramaType);

        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
        int steps = new app.moment.CaptureRequestData(PanoramaType.A360).getStepCount();
        assertEquals("1/" + steps, activity.getStepCounterView().getText().toString());
    }
}
