package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.view.CameraSettingsPanelTest;

/**
 * Camera screen: the phone is turned upright while the focus-distance bar is shown. The orientation listener
 * turns the bars' icons to -90 (bottomViewProgress, CameraOrientationListener.kt:189,199) and then the focus-distance
 * icons to mOrientationRotation (first commit CameraActivityKt.6.kt:180-184), the same field: first-commit parts
 * declare it between mCameraLeftView and mBottomView as mOrientationRotation (.6.kt:76-80) and bottomViewProgress
 * (.5.kt:91-95, .10.kt:103-105).
 */
@RunWith(RobolectricTestRunner.class)
public class FocusIconsTurnWithPhoneTest {

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
    }

    @Test
    public void theFocusIconsTurnLikeTheOtherIcons() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        // item 18 off and on again shows the focus-distance bar
        CameraSettingsPanelTest.tapMethodBarItem(activity, 18);
        CameraSettingsPanelTest.tapMethodBarItem(activity, 18);
        // the phone held upright: the sensor reports 0 degrees
        // (the listener turns the controls at once; the looper is not idled after it: the hidden time-lapse
        // panel, never laid out here, keeps re-posting its portrait placement)
        activity.getOrientationListener().onOrientationChanged(0);
        assertEquals(-90f, activity.getBottomViewProgress(), 0f);
        assertEquals(-90f, activity.getMIvFocusDistanceFar().getRotation(), 0f);
        assertEquals(-90f, activity.getMIvFocusDistanceNear().getRotation(), 0f);
    }

    private static CameraActivityKt openGuideSeen() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        return CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
    }

    /** Upright with both bars shown, its turn played to the end, then back to landscape. */
    private static void turnUprightAndBack(CameraActivityKt activity) {
        CameraOrientationListener listener = activity.getOrientationListener();
        listener.onOrientationChanged(0);
        activity.getPanelView().getAnimatorSet().end();
        activity.getCameraView().getAnimatorSet().end();
        listener.onOrientationChanged(270);
    }

    @Test
    public void turningBackPlaysOnlyTheLeftBarsTurnBack() throws Exception {
        CameraActivityKt activity = openGuideSeen();
        int icons = activity.getPanelView().getLeftView().getRecyclerView().getChildCount();
        assertTrue("no icons shown", icons > 0);
        turnUprightAndBack(activity);
        assertEquals(icons, activity.getPanelView().getAnimatorSet().getChildAnimations().size());
    }

    @Test
    public void turningBackPlaysOnlyTheMethodBarsTurnBack() throws Exception {
        CameraActivityKt activity = openGuideSeen();
        int icons = activity.getCameraView().getMethodBarView().getChildCount();
        assertTrue("no icons shown", icons > 0);
        turnUprightAndBack(activity);
        assertEquals(icons, activity.getCameraView().getAnimatorSet().getChildAnimations().size());
    }
}
