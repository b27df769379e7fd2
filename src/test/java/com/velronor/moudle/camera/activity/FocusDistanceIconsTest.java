package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.view.CameraSettingsPanelTest;

/**
 * Camera screen: method-bar item 18 switched off and on again shows the focus-distance bar (showFocusUi), whose near
 * and far icons the code only rotates (first commit CameraActivityKt.6.kt:182-184).
 */
@RunWith(RobolectricTestRunner.class)
public class FocusDistanceIconsTest {

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
    }

    @Test
    public void theFocusBarShowsTheNearAndFarIcons() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        // item 18 is a toggle: the second tap turns it back on, which shows the focus UI (CameraActivityKt.kt:494-503)
        CameraSettingsPanelTest.tapMethodBarItem(activity, 18);
        CameraSettingsPanelTest.tapMethodBarItem(activity, 18);
        View bar = activity.findViewById(R.id.ac_ll_focus_distance);
        assertTrue("focus-distance bar shown", bar.isShown());
        CameraBottomBarArtTest.assertDrawn(bar, R.id.view_fp_focus_distance_near, "near icon");
        CameraBottomBarArtTest.assertDrawn(bar, R.id.view_fp_focus_distance_far, "far icon");
    }
}
