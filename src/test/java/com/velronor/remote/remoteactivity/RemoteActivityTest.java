package com.velronor.remote.remoteactivity;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;

/** Job 43: the gimbal remote's go-to-center button is sent to the connected gimbal. */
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
}
