package com.velronor.remote.remoteactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.bluetooth2.GimbalState;
import app.bluetooth2.StandInGimbal;
import gimbal.GimbalCommands;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.GoproHomeActivity;

/**
 * The home button of a gimbal in remote mode opens the action-camera remote, whose buttons steer the gimbal;
 * its motion control streams the phone's rotation from Start to Stop.
 */
@RunWith(RobolectricTestRunner.class)
public class GoproRemoteActivityTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void homeOpensTheRemoteAndGoToCenterIsSent() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:55", "GoPro Fluid Pro AI");
        gimbal.workMode = 3;
        gimbal.linkApp();
        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        home.findViewById(R.id.home_connect_or_remote_control).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(GoproRemoteActivity.class.getName(), next.getComponent().getClassName());

        GoproRemoteActivity remote = Robolectric.buildActivity(GoproRemoteActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        remote.findViewById(R.id.ar_iv_goto_center).performClick();
        // the frame waits its turn behind the status queries the remote sends one by one
        for (int i = 0; i < 60 && gimbal.receivedWith(GimbalCommands.CMD_CENTER).isEmpty(); i++) {
            StandInGimbal.runApp(100);
        }

        assertEquals("the recentre command reached the gimbal", 1, gimbal.receivedWith(GimbalCommands.CMD_CENTER).size());
    }

    @Test
    public void motionControlStartStreamsThePhonesRotationUntilStop() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:56", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        GoproRemoteActivity remote = Robolectric.buildActivity(GoproRemoteActivity.class).setup().get();
        remote.findViewById(R.id.remote_motion_control).performClick();
        StandInGimbal.runApp(500);

        remote.findViewById(R.id.fragment_speed_start).performClick();
        StandInGimbal.runApp(500);
        remote.findViewById(R.id.fragment_speed_stop).performClick();
        StandInGimbal.runApp(200);
        int stopped = gimbal.receivedWith(GimbalState.CMD_JOYSTICK).size();
        StandInGimbal.runApp(500);

        assertTrue("motion frames written", stopped > 0);
        assertEquals("none after stop", stopped, gimbal.receivedWith(GimbalState.CMD_JOYSTICK).size());
    }
}
