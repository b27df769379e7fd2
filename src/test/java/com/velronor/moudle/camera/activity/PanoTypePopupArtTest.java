package com.velronor.moudle.camera.activity;

import static com.velronor.moudle.camera.view.CameraSettingsPanelTest.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.PanoramaTypePopup;

/** The panorama-type popup's six choices are only tinted (the chosen one) by PanoramaTypePopup.setPanoramaType. */
@RunWith(RobolectricTestRunner.class)
public class PanoTypePopupArtTest {

    @Test
    public void theSixPanoramaChoicesAreDrawn() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.PANORAMA, false, false);
        tap(activity, 4);
        PanoramaTypePopup popup = activity.getCameraStatusView();
        assertTrue(popup.isShowing());
        ImageView[] choices = {popup.gridButton, popup.a120Button, popup.a180Button, popup.a240Button,
                popup.a360Button, popup.magicCloneButton};
        String[] names = {"3x3", "120", "180", "240", "360", "clone"};
        for (int i = 0; i < choices.length; i++) {
            assertTrue(names[i] + " choice not shown", choices[i].isShown());
            assertNotNull(names[i] + " choice shows no image", choices[i].getDrawable());
        }
    }
}
