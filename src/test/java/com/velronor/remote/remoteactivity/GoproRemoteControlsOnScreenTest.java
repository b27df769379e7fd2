package com.velronor.remote.remoteactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.velronor.remote.remoteactivity.GoproRemoteActivity;
import com.velronor.remote.remoteactivity.GoproSpeedFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.WindowChecks;

/**
 * The action-camera gimbal remote: the select panel (showSelectControlType: device info and the three mode
 * choices shown, joystick / motion / bottom panels INVISIBLE in their places) must show the mode choices and the back
 * arrow in the window; "Joystick control" by touch must bring the joystick, the pitch slider, the speed tabs and the
 * speed page into the window, with pan speed + raising the pan speed; back returns to the choices; "Motion
 * control" by touch must bring its Start into the window, which starts the motion control; and "Motion time-lapse"
 * must bring the time-lapse tabs and start into the window.
 */
@RunWith(RobolectricTestRunner.class)
public class GoproRemoteControlsOnScreenTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void modeChoicesJoystickAndMotionStartAreOnScreen() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:17:21", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        GoproRemoteActivity remote = Robolectric.buildActivity(GoproRemoteActivity.class).setup().get();
        StandInGimbal.runApp(500);

        WindowChecks.onScreen(remote, remote.findViewById(R.id.remote_motion_control), "motion control choice");
        WindowChecks.onScreen(remote, remote.findViewById(R.id.remote_motion_timelapse), "motion time-lapse choice");
        WindowChecks.onScreen(remote, remote.findViewById(R.id.ar_tv_actionbar_iv_back), "back arrow");
        WindowChecks.onScreen(remote, remote.findViewById(R.id.ar_iv_setting), "settings icon");

        WindowChecks.tap(remote, remote.findViewById(R.id.remote_joystick_control), "joystick control choice");
        StandInGimbal.runApp(300);
        assertFalse("mode choices still shown after choosing joystick control", remote.selectModePanel.isShown());
        WindowChecks.onScreen(remote, remote.joystickView, "joystick");
        WindowChecks.onScreen(remote, remote.pitchSeekBar, "pitch slider");
        WindowChecks.onScreen(remote, remote.speedText, "speed tab");
        WindowChecks.onScreen(remote, remote.orientationText, "orientation tab");
        WindowChecks.onScreen(remote, remote.viewPager, "speed pages");

        View speedPage = null;
        for (Fragment f : remote.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoproSpeedFragment) {
                speedPage = f.requireView();
            }
        }
        assertNotNull("speed page", speedPage);
        SeekBar panSpeed = speedPage.findViewById(R.id.ar_seekbar_direction);
        WindowChecks.onScreen(remote, panSpeed, "pan speed bar");
        int before = panSpeed.getProgress();
        WindowChecks.tap(remote, speedPage.findViewById(R.id.ar_increase_direction), "pan speed +");
        assertEquals("pan speed + did not raise the pan speed", before + 1, panSpeed.getProgress());

        WindowChecks.tap(remote, remote.backButton, "back arrow");
        StandInGimbal.runApp(300);
        assertTrue("back did not return to the mode choices", remote.selectModePanel.isShown());

        WindowChecks.tap(remote, remote.findViewById(R.id.remote_motion_control), "motion control choice");
        StandInGimbal.runApp(300);
        WindowChecks.tap(remote, remote.speedStartText, "motion Start");
        StandInGimbal.runApp(300);
        assertTrue("Start did not start the motion control (Stop not enabled)", remote.speedStopText.isEnabled());
        WindowChecks.onScreen(remote, remote.speedStopText, "motion Stop");
        WindowChecks.tap(remote, remote.speedStopText, "motion Stop");

        WindowChecks.tap(remote, remote.backButton, "back arrow");
        StandInGimbal.runApp(300);
        WindowChecks.tap(remote, remote.findViewById(R.id.remote_motion_timelapse), "motion time-lapse choice");
        StandInGimbal.runApp(300);
        WindowChecks.onScreen(remote, remote.findViewById(R.id.vtt_tl_tabs), "time-lapse tabs");
        WindowChecks.onScreen(remote, remote.findViewById(R.id.vtt_tv_timelapse_start), "time-lapse start");
    }
}
