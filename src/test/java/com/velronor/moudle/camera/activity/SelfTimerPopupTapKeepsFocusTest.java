package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth2.StandInGimbal;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.CameraSettingsPanelTest;

/**
 * With the self-timer popup open, a tap on the preview only closes the popup, as it does for the flash
 * popup (isOverlayShowing): the camera does not refocus there; the focus ring is neither moved to the tap nor shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfTimerPopupTapKeepsFocusTest {

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        StandInGimbal.afterTest();
    }

    @Test
    public void aTapOnThePreviewWithTheSelfTimerPopupOpenDoesNotFocus() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.PICTURE, true, true);

        // the self-timer item (type 8) of the left column
        CameraSettingsPanelTest.tap(activity, 8);
        assertTrue("the self-timer popup did not open", activity.getCameraSettingsView().isShowing());

        View ring = activity.getFocusView();
        ring.setVisibility(View.GONE);
        ring.setTranslationX(-1f);
        ring.setTranslationY(-1f);
        FrameLayout preview = activity.mPreviewTouchArea;
        float x = preview.getWidth() / 2f, y = preview.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        CameraScreenTest.idle(activity);

        // no focus at the tap: the ring is neither moved there (moveFocusView) nor shown
        assertEquals("focus ring moved to the tap that closes the self-timer popup", -1f, ring.getTranslationX(), 0f);
        assertEquals("focus ring after the tap that closes the self-timer popup", View.GONE, ring.getVisibility());
    }
}
