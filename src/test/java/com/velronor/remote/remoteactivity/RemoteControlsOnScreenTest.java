package com.velronor.remote.remoteactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.velronor.remote.remoteactivity.RemoteActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The gimbal remote: the main panel (RemoteActivity.showMainPanel: device info and the mode tiles shown,
 * the joystick / motion / speed panels INVISIBLE in their places) must show the mode tiles, image transmission and
 * the device panel's connection icon inside the window, and picking "Joystick control" by touch must bring the
 * joystick, the pitch slider and the speed page (SpeedFragment.createSensorView: per axis a -, a bar, a +, the value
 * and a reverse switch) into the window, with the pan speed + raising the pan speed bar.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlsOnScreenTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    /** Shown, with a size, and wholly inside the window: not cut off by the window or by a parent. */
    public static void assertInWindow(Activity activity, View v, String what) {
        View root = activity.getWindow().getDecorView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        Rect seen = new Rect();
        assertTrue(what + " not shown", v.isShown());
        assertTrue(what + " is " + v.getWidth() + "x" + v.getHeight() + " at y=" + at[1] + ", cut off or outside the "
                        + root.getWidth() + "x" + root.getHeight() + " window (seen: " + seen + ")",
                v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(seen)
                        && seen.width() == v.getWidth() && seen.height() == v.getHeight());
    }

    @Test
    public void modeTilesAndJoystickAreOnScreen() throws Throwable {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:17:01", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        StandInGimbal.runApp(500);

        assertInWindow(remote, remote.findViewById(R.id.ar_panel_select_joystick), "joystick tile");
        assertInWindow(remote, remote.findViewById(R.id.ar_panel_select_motion), "motion tile");
        assertInWindow(remote, remote.findViewById(R.id.ar_panel_select_timelapse), "time-lapse tile");
        assertInWindow(remote, remote.findViewById(R.id.ar_panel_transmission), "image transmission");
        assertInWindow(remote, remote.findViewById(R.id.ar_iv_device_connection), "device connection icon");
        assertInWindow(remote, remote.findViewById(R.id.ar_iv_setting), "settings icon");
        assertInWindow(remote, remote.findViewById(R.id.ar_tv_actionbar_iv_back), "back icon");

        testsupport.ScreenTaps.tap(remote, remote.findViewById(R.id.ar_panel_select_joystick), "joystick tile");
        StandInGimbal.runApp(300);
        assertEquals(View.VISIBLE, remote.panelJoystick.getVisibility());
        assertFalse("mode tiles still shown after choosing joystick control", remote.panelSelectMode.isShown());
        assertInWindow(remote, remote.joystick, "joystick");
        assertInWindow(remote, remote.pitchSeekBar, "pitch slider");
        assertInWindow(remote, remote.viewPager, "speed pages");

        View speedPage = ((Fragment) remote.pagerAdapter.titleArray).requireView();
        SeekBar directionSpeed = speedPage.findViewById(R.id.ar_seekbar_direction);
        assertInWindow(remote, speedPage.findViewById(R.id.ar_decrease_direction), "pan speed -");
        assertInWindow(remote, directionSpeed, "pan speed bar");
        int before = directionSpeed.getProgress();
        testsupport.ScreenTaps.tap(remote, speedPage.findViewById(R.id.ar_increase_direction), "pan speed +");
        assertEquals("pan speed + did not raise the pan speed", before + 1, directionSpeed.getProgress());
    }
}
