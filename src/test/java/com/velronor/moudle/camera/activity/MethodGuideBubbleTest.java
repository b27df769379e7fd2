package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.camera.ui.CameraMethodGuideFragment;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The camera's method guide. The object-tracking animation shows only on its own step
 * (CameraMethodGuideFragment.requestNextGuide: "objectSelectView.isVisible = true" for ID_CAMERA_OBJECT_SELECTOR,
 * hidden otherwise), inside the container the code moves to the preview's left edge. Each step's text
 * (tv_fcmg_bubble) shows in the bubble that updateBubbleLocation places next to the step's target.
 */
@RunWith(RobolectricTestRunner.class)
public class MethodGuideBubbleTest {

    private static int x(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[0];
    }

    @Test
    public void theModeStepShowsItsTextInTheBubbleAndNoTrackingHand() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        // the first photo-mode visit opens the method guide
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", false);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.PICTURE);
        CameraScreenTest.idle(activity);
        CameraMethodGuideFragment guide = activity.getAudioConfig();
        assertEquals("ID_CAMERA_PATTERN_SWITCHER", guide.getCurrentId());

        View tracking = guide.getObjectSelectView();
        assertFalse("the object-tracking box and hand show on the mode step", tracking.isShown());
        View bubble = guide.bubbleLayout;
        assertTrue(bubble.isShown());
        int textX = x(guide.bubbleText);
        assertTrue("the step text (x " + textX + ") is not in the bubble (x " + x(bubble) + ", width " + bubble.getWidth() + ")",
                guide.bubbleText.isShown() && textX >= x(bubble) && textX < x(bubble) + bubble.getWidth());

        // a tap on the guide goes on to the object-tracking step, which plays the animation at the preview's edge
        long now = SystemClock.uptimeMillis();
        guide.requireView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        CameraScreenTest.idle(activity);
        assertEquals("ID_CAMERA_OBJECT_SELECTOR", guide.getCurrentId());
        assertTrue(tracking.isShown());
        assertEquals(x(guide.getCameraActivity().findViewById("ID_CAMERA_PREVIEW_VIEW")), x(tracking));
        activity.releaseServices();
    }
}
