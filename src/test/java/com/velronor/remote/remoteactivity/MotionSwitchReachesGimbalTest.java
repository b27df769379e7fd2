package com.velronor.remote.remoteactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.velronor.remote.remoteactivity.RemoteActivity;
import com.velronor.remote.remoteactivity.SpeedFragment;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The remote's motion control: turning an axis on sends the motion settings to the connected gimbal
 * (first-commit DispatchRunnable case 16: "Sends the speed settings three times while a device is connected").
 */
@RunWith(RobolectricTestRunner.class)
public class MotionSwitchReachesGimbalTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void turningTheDirectionAxisOnSendsTheMotionSettings() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:18:43", "Test Gimbal");
        gimbal.answer(0xC3, data -> null); // takes the settings without a reply
        gimbal.linkApp();
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        StandInGimbal.runApp(500);
        remote.findViewById(R.id.ar_panel_select_motion).performClick();
        StandInGimbal.runApp(500);
        SpeedFragment speed = (SpeedFragment) remote.pagerAdapter.titleArray;

        speed.switchDirection.performClick();
        // the settings go out from their own thread: wait up to 5 s for the first frame
        for (int i = 0; i < 50 && gimbal.receivedWith(0xC3).isEmpty(); i++) {
            StandInGimbal.runApp(100);
        }

        List<byte[]> frames = gimbal.receivedWith(0xC3);
        assertFalse("motion settings written to the gimbal", frames.isEmpty());
        // data byte 5: direction speed in the high nibble, the direction switch in the low one
        assertEquals(1, frames.get(0)[6 + 5] & 0x0F);
    }
}
