package com.velronor.remote.remoteactivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.velronor.remote.remoteactivity.RemoteActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The remote opens on the mode-select panel, where showMainPanel hides the joystick and bottom panels; the
 * joystick, the pitch bar and the speed tabs appear only after choosing joystick control.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteModeSelectHidesJoystickTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void theModeSelectPanelShowsNoJoystickUntilJoystickIsChosen() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:14:01", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        StandInGimbal.runApp(500);

        assertFalse("joystick shown on mode select", remote.joystick.isShown());
        assertFalse("pitch bar shown on mode select", remote.pitchSeekBar.isShown());
        assertFalse("speed tab shown on mode select", remote.speedText.isShown());

        remote.findViewById(R.id.ar_panel_select_joystick).performClick();
        StandInGimbal.runApp(200);
        assertTrue("joystick shown in joystick control", remote.joystick.isShown());
        assertTrue("speed tab shown in joystick control", remote.speedText.isShown());
    }
}
