package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.bluetooth2.StandInGimbal;

/** The first activation step names the connected gimbal, and "next" opens the activation screen. */
@RunWith(RobolectricTestRunner.class)
public class ActivitionOneActivityTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void nextOpensTheActivationOfTheConnectedGimbal() {
        new StandInGimbal("AA:BB:CC:00:11:88", "GoPro Fluid Pro AI").linkApp();
        ActivitionOneActivity activity = Robolectric.buildActivity(ActivitionOneActivity.class).setup().get();
        // the screen's task looks the phone's location up on a pool thread, then enables "next" on the UI thread
        for (int i = 0; i < 20 && !activity.nextButton.isEnabled(); i++) {
            StandInGimbal.runApp(500);
        }
        assertTrue(activity.titleText.getText().toString(), activity.titleText.getText().toString().contains("Fluid Pro AI"));
        assertTrue(activity.nextButton.isEnabled());

        activity.nextButton.performClick();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivatiSteadyXActivity.class.getName(), next.getComponent().getClassName());
    }
}
