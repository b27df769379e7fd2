package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.camera.state.MobileTimeDelayDialog;
import com.calvetec.camera2.camera.CameraState;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Moving time-lapse: the settings dialog (MobileTimeDelayDialog, a square of 0.8 x the screen height from
 * applyRotation) must show "Start record" (tv_start_record, the only way onClick starts the run) inside the dialog,
 * so a finger can start the run. The three pickers (hv_angle / hv_duration_time / hv_second_time) carry
 * AutoLocateAdapter spacers that are MATCH_PARENT high, so a picker without a set height takes the whole square.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraScreenTest.ShadowClosingParcelFileDescriptor.class)
public class MovingTimeLapseStartTapTest {

    @After
    public void reset() {
        CameraState.isPatternRecording = false;
    }

    @Test
    public void startRecordIsInTheDialogAndStartsTheRun() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.MOBILE_DELAY, false, false);
        MobileTimeDelayDialog dialog = activity.mMomentPlayView.mobileDelayDialog;
        assertTrue("moving time-lapse dialog not shown", dialog != null && dialog.isShowing());

        View start = dialog.findViewById(R.id.tv_start_record);
        View root = dialog.getWindow().getDecorView();
        int[] at = new int[2];
        start.getLocationInWindow(at);
        assertTrue("Start record has no size (at y=" + at[1] + ")", start.isShown() && start.getWidth() > 0 && start.getHeight() > 0);
        float x = at[0] + start.getWidth() / 2f, y = at[1] + start.getHeight() / 2f;
        assertTrue("Start record is off the dialog (centre y=" + y + ", dialog " + root.getHeight() + ")",
                x < root.getWidth() && y < root.getHeight());

        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        CameraScreenTest.idle(activity);

        assertFalse("dialog still open after Start record", dialog.isShowing());
        assertTrue("the moving time-lapse run did not start", CameraState.isPatternRecording);
    }
}
