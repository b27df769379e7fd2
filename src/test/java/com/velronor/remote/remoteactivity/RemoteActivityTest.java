package com.velronor.remote.remoteactivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;

/** The gimbal remote sends its controls to the connected gimbal. */
@RunWith(RobolectricTestRunner.class)
public class RemoteActivityTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void goToCenterIsSentToTheGimbal() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:AA", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        StandInGimbal.runApp(500);
        int before = gimbal.received.size();

        remote.findViewById(R.id.ar_iv_goto_center).performClick();
        StandInGimbal.runApp(1000);

        assertTrue("a frame was written to the gimbal", gimbal.received.size() > before);
    }

    /** Choosing the joystick stops the motion control, as GoproClickListener's joystick choice does. */
    @Test
    public void joystickControlStopsTheMotionControl() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:AB", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        remote.findViewById(R.id.ar_panel_select_motion).performClick();
        StandInGimbal.runApp(500);
        SpeedFragment speed = (SpeedFragment) remote.pagerAdapter.titleArray;
        speed.switchEnable.performClick();
        StandInGimbal.runApp(200);
        assertTrue("motion control on", speed.switchEnable.isChecked());

        remote.onBackPressed();
        remote.findViewById(R.id.ar_panel_select_joystick).performClick();
        StandInGimbal.runApp(200);

        assertFalse("motion switch off", speed.switchEnable.isChecked());
        assertNull("motion timer stopped", speed.timer);
    }
}
