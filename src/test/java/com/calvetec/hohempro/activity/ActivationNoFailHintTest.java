package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import app.bluetooth2.StandInGimbal;
import com.calvetec.hohempro.activity.ActivatiSteadyXActivity;
import com.jalsanor.gopro.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The activation screen shows the "activation failed" reason only in the failed result
 * (showActivationResult(false): failHintLayout VISIBLE), not while the gimbal is being activated.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationNoFailHintTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void theFailReasonIsNotShownBeforeAnyResult() {
        new StandInGimbal("AA:BB:CC:00:14:04", "GoPro Fluid Pro AI").linkApp();
        ActivatiSteadyXActivity activity = Robolectric.buildActivity(ActivatiSteadyXActivity.class).setup().get();
        StandInGimbal.runApp(300);

        assertTrue("state text shown", activity.findViewById(R.id.tv_activit_state).isShown());
        assertFalse("failed reason shown before any result", activity.findViewById(R.id.tv_activation_failed_reason).isShown());
    }
}
