package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.camera.ui.CameraMethodGuideFragment;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import logging.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The first time-lapse visit shows the method guide; a tap on it marks the guide seen and ends it
 * (ActionLambda kind 1: KEY_TIMELAPSE_GUIDE, hideOverlayLayout, audioConfig = null). The guide leaves the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelapseGuideGoesAwayTest {

    @Test
    public void aTapOnTheTimelapseGuideEndsItAndItLeavesTheScreen() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.TIME_LAPSE, true, false);
        CameraMethodGuideFragment guide = activity.getAudioConfig();
        View guideView = guide.requireView();
        assertTrue("the time-lapse guide is not shown on the first visit", guideView.isShown());

        // the screen is a scrolling column: the user scrolls the guide into view and taps it
        guideView.requestRectangleOnScreen(new android.graphics.Rect(0, 0, guideView.getWidth(), guideView.getHeight()), true);
        CameraScreenTest.idle(activity);
        testsupport.ScreenTaps.tap(activity, guideView, "the time-lapse guide");
        CameraScreenTest.idle(activity);

        assertTrue("the tap did not end the guide", PreferencesUtils.getBooleanPref(activity, "KEY_TIMELAPSE_GUIDE", false));
        assertFalse("the guide stays on screen after it ended", guideView.isShown());
        activity.releaseServices();
    }
}
