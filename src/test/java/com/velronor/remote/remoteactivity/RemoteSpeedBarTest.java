package com.velronor.remote.remoteactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.util.concurrent.TimeUnit;

import app.bluetooth2.StandInGimbal;
import com.velronor.remote.remoteactivity.GoproRemoteActivity;
import com.velronor.remote.remoteactivity.GoproSpeedFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The action-camera remote's speed page: each axis speed runs 1..5 (the first-commit step buttons keep it
 * "within 1..5", and the speeds go to the gimbal as 4-bit fields). Dragging the direction bar to its end sets the top
 * speed, 5.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteSpeedBarTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    private static void drag(View bar, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void draggingTheDirectionBarToItsEndSetsTheTopSpeed() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:57", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        GoproRemoteActivity remote = Robolectric.buildActivity(GoproRemoteActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        GoproSpeedFragment speed = null;
        for (androidx.fragment.app.Fragment f : remote.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoproSpeedFragment) speed = (GoproSpeedFragment) f;
        }
        assertNotNull(speed);
        SeekBar bar = speed.directionSeekBar;
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1000, 100);

        drag(bar, 100, 999);
        StandInGimbal.runApp(500);

        assertEquals("5", speed.directionText.getText().toString());
    }
}
