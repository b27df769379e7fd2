package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertTrue;

import android.view.View;

import app.bluetooth2.StandInGimbal;
import com.calvetec.hohempro.activity.ActivitionOneActivity;
import com.jalsanor.gopro.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.WindowChecks;

/**
 * Activating a new gimbal (ActivitionOneActivity, opened from the activation prompt): the back arrow
 * (rl_back; onClick finishes the screen on it) must be on screen and close the screen when tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationBackTapTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void backArrowIsOnScreenAndClosesTheActivationByTouch() {
        new StandInGimbal("AA:BB:CC:00:17:22", "GoPro Fluid Pro AI").linkApp();
        ActivitionOneActivity activity = Robolectric.buildActivity(ActivitionOneActivity.class).setup().get();
        StandInGimbal.runApp(500);

        View back = activity.findViewById(R.id.rl_back);
        WindowChecks.tap(activity, back, "activation back arrow");
        assertTrue("activation still open after tapping back", activity.isFinishing());
    }
}
