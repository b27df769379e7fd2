package com.velronor.remote.remoteactivity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import app.bluetooth2.StandInGimbal;
import com.google.android.material.tabs.TabLayout;
import com.jalsanor.gopro.R;
import com.velronor.remote.remoteactivity.RemoteActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The gimbal remote: its buttons show their icons, the motion read-outs and the device panel belong to the
 * panels showMainPanel / the mode choices toggle, and the time-lapse page hides its parameters on the templates tab.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteArtAndPanelsTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    private static RemoteActivity openLinked(String mac) {
        StandInGimbal gimbal = new StandInGimbal(mac, "GoPro Fluid Pro AI");
        gimbal.linkApp();
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        StandInGimbal.runApp(500);
        return remote;
    }

    private static void assertIcon(View root, int id, String name) {
        ImageView v = root.findViewById(id);
        assertTrue(name + " shown", v.isShown());
        assertNotNull(name + " has an image", v.getDrawable());
    }

    @Test
    public void joystickControlShowsItsButtonsAndHidesTheMotionPanel() {
        RemoteActivity remote = openLinked("AA:BB:CC:00:16:41");
        assertIcon(remote.getWindow().getDecorView(), R.id.ar_tv_actionbar_iv_back, "back");
        assertFalse("motion read-out shown on mode select", remote.directionText.isShown());

        remote.findViewById(R.id.ar_panel_select_joystick).performClick();
        StandInGimbal.runApp(300);
        View root = remote.getWindow().getDecorView();
        assertIcon(root, R.id.ar_iv_goto_center, "go to centre");
        assertIcon(root, R.id.ar_iv_switch_lens, "switch lens");
        assertIcon(root, R.id.ar_iv_setting, "settings");
        assertFalse("motion circle shown in joystick control", remote.circleIcon.isShown());

        View speedPage = ((Fragment) remote.pagerAdapter.titleArray).getView();
        assertIcon(speedPage, R.id.ar_increase_direction, "speed +");
        assertIcon(speedPage, R.id.ar_decrease_direction, "speed -");
        View secondPage = ((Fragment) remote.pagerAdapter.fragmentList).getView();
        assertNotNull(secondPage);
        assertFalse("motion switch shown on the sensitivity page",
                secondPage.findViewById(R.id.ar_sw_enable).isShown());
    }

    @Test
    public void motionControlShowsTheCircleAndReadOuts() {
        RemoteActivity remote = openLinked("AA:BB:CC:00:16:42");
        remote.findViewById(R.id.ar_panel_select_motion).performClick();
        StandInGimbal.runApp(300);
        assertIcon(remote.getWindow().getDecorView(), R.id.ar_iv_circle, "motion circle");
        assertTrue("direction read-out shown", remote.directionText.isShown());
    }

    @Test
    public void timelapseHidesTheDevicePanelAndTheDurationsOnTheTemplatesTab() {
        RemoteActivity remote = openLinked("AA:BB:CC:00:16:43");
        remote.findViewById(R.id.ar_panel_select_timelapse).performClick();
        StandInGimbal.runApp(300);
        View root = remote.getWindow().getDecorView();
        assertFalse("device image shown in time-lapse", remote.findViewById(R.id.ar_iv_device_img).isShown());
        assertIcon(root, R.id.vtt_iv_preview, "preview");
        View durations = remote.findViewById(R.id.vtt_rv_timelapse_duration_selection);
        assertTrue("durations shown on the parameter tab", durations.isShown());

        TabLayout tabs = remote.findViewById(R.id.vtt_tl_tabs);
        tabs.getTabAt(1).select();
        StandInGimbal.runApp(200);
        assertFalse("durations shown on the templates tab", durations.isShown());
    }

    @Test
    public void unlinkedRemoteShowsTheConnectButton() {
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        StandInGimbal.runApp(500);
        assertIcon(remote.getWindow().getDecorView(), R.id.ar_iv_device_bt_connection, "connect");
    }
}
