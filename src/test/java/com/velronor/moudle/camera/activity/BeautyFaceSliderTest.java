package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jalsanor.gopro.R;
import com.solvifen.swiss.sdk.MicAccessory;
import com.velronor.camera.view.BeautyFaceView;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.CameraSettingsPanelTest;

/**
 * Camera beauty-face panel: the slim / resize-eyes sliders live in the thresholds panel, which the
 * "off" and "auto" tabs hide (BeautyFaceView.showMode). Opening the panel on its default tab shows no slider.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyFaceSliderTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        MicAccessory.setConnected(false);
        if (activity != null) {
            activity.releaseServices();
        }
    }

    @Test
    public void theBeautyPanelShowsNoSliderOnItsDefaultTab() throws Exception {
        activity = CameraScreenTest.openOn(PatternType.PICTURE, true, false);

        CameraSettingsPanelTest.tapMethodBarItem(activity, 20);

        BeautyFaceView face = activity.getSwitchView().getBeautyFaceView();
        assertEquals(View.VISIBLE, face.getVisibility());
        System.out.println("thresholds panel shown=" + face.findViewById(R.id.fl_bfv_thresholds).isShown());
        assertFalse("slim slider shown", face.findViewById(R.id.sb_bfv_slim_threshold).isShown());
        assertFalse("resize-eyes slider shown", face.findViewById(R.id.sb_bfv_re_eye_threshold).isShown());
    }
}
