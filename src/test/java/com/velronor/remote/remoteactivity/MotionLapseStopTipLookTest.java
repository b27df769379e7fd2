package com.velronor.remote.remoteactivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.velronor.remote.remoteactivity.GoproRemoteActivity;
import timelapse.TimelapseTipDialog;

/**
 * The action-camera remote's motion lapse: Back while a motion lapse runs asks "stop recording?"
 * (TimelapseTipDialog); its close X shows an image.
 */
@RunWith(RobolectricTestRunner.class)
public class MotionLapseStopTipLookTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    private static boolean shown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void theStopTipCloseButtonHasAnImage() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:57", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        GoproRemoteActivity remote = Robolectric.buildActivity(GoproRemoteActivity.class).setup().get();
        remote.findViewById(R.id.remote_motion_timelapse).performClick();
        StandInGimbal.runApp(500);
        remote.findViewById(R.id.vtt_tv_timelapse_start).performClick();
        StandInGimbal.runApp(500);
        assertTrue("motion lapse running", remote.timelapseView.isRunning);

        remote.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TimelapseTipDialog tip = (TimelapseTipDialog) remote.getSupportFragmentManager().findFragmentByTag("MotionLapseTip");
        assertNotNull("stop tip shown", tip);
        assertTrue("close shown", shown(tip.closeIcon));
        assertNotNull("close has an image", tip.closeIcon.getDrawable());
    }
}
