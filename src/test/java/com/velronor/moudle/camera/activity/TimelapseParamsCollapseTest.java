package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jalsanor.gopro.R;
import com.solvifen.swiss.sdk.MicAccessory;
import com.velronor.camera.view.timelapse.TimelapseParamsView;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

/**
 * Camera, time-lapse mode: tapping the parameters title collapses the parameters (setContentShowing(false) hides
 * ll_timelapse_params_content), so the mode / duration / interval lists are no longer seen.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelapseParamsCollapseTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        MicAccessory.setConnected(false);
        if (activity != null) {
            activity.releaseServices();
        }
    }

    @Test
    public void collapsingTheParametersHidesTheirLists() throws Exception {
        activity = CameraScreenTest.openOn(PatternType.TIME_LAPSE, true, false);

        TimelapseParamsView params = activity.findViewById(R.id.view_timelapse_params);
        View title = params.findViewById(R.id.ll_timelapse_params_title);
        for (int i = 0; i < 2 && params.getContentView().getVisibility() == View.VISIBLE; i++) {
            title.performClick();
            CameraScreenTest.idle(activity);
        }
        assertEquals("parameters collapsed", View.GONE, params.getContentView().getVisibility());
        assertTrue("parameters title shown", title.isShown());
        assertFalse("capture mode list shown", params.findViewById(R.id.rv_capture_mode_list).isShown());
        assertFalse("duration list shown", params.findViewById(R.id.rv_capture_duration_list).isShown());
        assertFalse("interval list shown", params.findViewById(R.id.rv_capture_interval_list).isShown());
    }
}
