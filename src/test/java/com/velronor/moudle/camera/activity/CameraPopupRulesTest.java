package com.velronor.moudle.camera.activity;

import static com.velronor.moudle.camera.view.CameraSettingsPanelTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;


import com.calvetec.camera2.bean.PanoramaType;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.PanoramaTypePopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The panorama-type popup of the camera's left tool bar opens, takes a choice and closes, and opens again. */
@RunWith(RobolectricTestRunner.class)
public class CameraPopupRulesTest {

    @Test
    public void aPanoramaTypeIsPickedInItsPopupWhichThenClosesAndOpensAgain() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.PANORAMA);
        CameraScreenTest.idle(activity);
        tap(activity, 4);
        PanoramaTypePopup popup = activity.getCameraStatusView();
        assertTrue(popup.isShowing());
        popup.a180Button.performClick();
        CameraScreenTest.idle(activity);
        assertEquals(PanoramaType.A180, activity.getCameraConfig().panoramaType);
        assertFalse(popup.isShowing());
        tap(activity, 4);
        assertTrue(activity.getCameraStatusView().isShowing());
    }
}
