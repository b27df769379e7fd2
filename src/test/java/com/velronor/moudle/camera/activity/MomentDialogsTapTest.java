package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.camera.state.HitchcockDialog;
import app.camera.state.MobileTimeDelayDialog;
import com.velronor.moudle.camera.bean.PatternType;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Moving time-lapse and dolly zoom on the camera screen: picking "moving time-lapse" or "dolly zoom" opens its settings dialog
 * (MomentPlayView.showDialog). Its controls, which HitchcockDialog.onCreate / MobileTimeDelayDialog set click
 * listeners on and whose onClick handles them, must be shown and work by touch: close (rl_close), the seconds
 * -/+ (rl_left/rl_right), the two zoom points (rl_one_point/rl_two_point) and "default" (btn_default).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraScreenTest.ShadowClosingParcelFileDescriptor.class)
public class MomentDialogsTapTest {

    private static void tap(Dialog dialog, View v, String what) {
        assertTrue(what + " shown", v.isShown());
        assertTrue(what + " has a size on screen", v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        View root = dialog.getWindow().getDecorView();
        assertTrue(what + " is off the dialog", x < root.getWidth() && y < root.getHeight());
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertIcon(View row, String what) {
        assertTrue(what + " has no icon", row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0
                && ((ViewGroup) row).getChildAt(0) instanceof ImageView
                && ((ImageView) ((ViewGroup) row).getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void dollyZoomDialogControlsWorkByTouch() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.MOMENT_HITCHCOCK, false, false);
        HitchcockDialog dialog = activity.mMomentPlayView.hitchcockDialog;
        assertTrue("dolly zoom dialog not shown", dialog != null && dialog.isShowing());
        TextView seconds = dialog.findViewById(R.id.tv_seconds);

        assertIcon(dialog.findViewById(R.id.rl_right), "seconds +");
        tap(dialog, dialog.findViewById(R.id.rl_right), "seconds +");
        assertEquals("15", seconds.getText().toString());
        assertIcon(dialog.findViewById(R.id.rl_left), "seconds -");
        tap(dialog, dialog.findViewById(R.id.rl_left), "seconds -");
        assertEquals("10", seconds.getText().toString());

        tap(dialog, dialog.findViewById(R.id.rl_two_point), "second zoom point");
        assertEquals(2, dialog.currentIndex);
        tap(dialog, dialog.findViewById(R.id.rl_one_point), "first zoom point");
        assertEquals(1, dialog.currentIndex);
        View reset = dialog.findViewById(R.id.btn_default);
        assertTrue("default button shows no word", reset instanceof TextView && ((TextView) reset).length() > 0);
        tap(dialog, reset, "default button");

        assertIcon(dialog.findViewById(R.id.rl_close), "close button");
        tap(dialog, dialog.findViewById(R.id.rl_close), "close button");
        assertFalse("dolly zoom dialog still open after close", dialog.isShowing());
    }

    @Test
    public void dollyZoomDialogOpensWithTheSecondPointMarked() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.MOMENT_HITCHCOCK, false, false);
        HitchcockDialog dialog = activity.mMomentPlayView.hitchcockDialog;
        assertEquals(2, dialog.currentIndex);
        assertEquals("first zoom point marked", R.drawable.bg_btn_hitchcok,
                shadowOf(dialog.findViewById(R.id.rl_one_point).getBackground()).getCreatedFromResId());
        assertEquals("second zoom point not marked", R.drawable.bg_btn_hitchcok_selecd,
                shadowOf(dialog.findViewById(R.id.rl_two_point).getBackground()).getCreatedFromResId());
    }

    @Test
    public void movingTimeLapseDialogClosesByTouch() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.MOBILE_DELAY, false, false);
        MobileTimeDelayDialog dialog = activity.mMomentPlayView.mobileDelayDialog;
        assertTrue("moving time-lapse dialog not shown", dialog != null && dialog.isShowing());
        assertIcon(dialog.findViewById(R.id.rl_close), "close button");
        tap(dialog, dialog.findViewById(R.id.rl_close), "close button");
        assertFalse("moving time-lapse dialog still open after close", dialog.isShowing());
    }

    @Test
    public void movingTimeLapseDialogStepsTheAngleAndTheDuration() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.MOBILE_DELAY, false, false);
        MobileTimeDelayDialog dialog = activity.mMomentPlayView.mobileDelayDialog;
        // the pickers open on 90 degrees and 15 minutes
        dialog.findViewById(R.id.rl_add_angle).performClick();
        dialog.findViewById(R.id.rl_add_time).performClick();
        CameraScreenTest.idle(activity);
        assertEquals(120, dialog.angle);
        assertEquals(1800, dialog.runSecond);
        dialog.findViewById(R.id.rl_subtraction_angle).performClick();
        dialog.findViewById(R.id.rl_subtraction_time).performClick();
        CameraScreenTest.idle(activity);
        assertEquals(90, dialog.angle);
        assertEquals(900, dialog.runSecond);
    }
}
