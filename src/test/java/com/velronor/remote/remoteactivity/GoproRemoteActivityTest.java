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

import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.GoproHomeActivity;

/** Job 44: the home button of a gimbal in remote mode opens the action-camera remote, whose buttons steer the gimbal. */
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
        int before = gimbal.received.size();
        remote.findViewById(R.id.ar_iv_goto_center).performClick();
        StandInGimbal.runApp(1000);

        assertTrue("a frame was written to the gimbal", gimbal.received.size() > before);
    }
}
