package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.CameraSettingsPanelTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The gesture choice's help window (GestureSelectionPopupView title -> layout_popup_gesture_help) shows a
 * close X, and a tap on it closes the window (ClickDispatcher 11 on view_gesture_help_iv_close).
 */
@RunWith(RobolectricTestRunner.class)
public class GestureHelpCloseTest {

    /** A finger on the view: the touch goes to it or to the nearest clickable view holding it. */
    private static void tap(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) {
                p.performClick();
                return;
            }
        }
    }

    @Test
    public void theHelpWindowShowsACloseXThatClosesIt() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.TIME_LAPSE, true, false);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.VIDEO);
        CameraScreenTest.idle(activity);
        CameraSettingsPanelTest.tapMethodBarItem(activity, 21);
        View gestures = activity.getGestureSelectionPopup();
        assertNotNull(gestures);
        gestures.findViewById(R.id.v_popup_gesture_sel_tv_title).performClick();
        CameraScreenTest.idle(activity);

        PopupWindow help = activity.getMGestureHelpPopupWindows();
        assertNotNull(help);
        assertTrue(help.isShowing());
        ImageView close = help.getContentView().findViewById(R.id.view_gesture_help_iv_close);
        assertNotNull("the close X shows an image", close.getDrawable());
        tap(close);
        CameraScreenTest.idle(activity);
        assertFalse("the help window is still open after its X was tapped", help.isShowing());
        activity.releaseServices();
    }
}
