package com.velronor.remote.remoteactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.velronor.remote.remoteactivity.RemoteActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Motion time-lapse on the remote: after the "Motion time-lapse" tile (RemoteActivityClickListener 5: the
 * template view, the joystick and the speed panel shown; the joystick is narrowed by the template view's overlap),
 * the template view's tabs and its save (left) / start (right) buttons (setLeftBtnState / setRightBtnState) must
 * lie in the window above the speed panel, and the "custom templates" tab must switch the page by touch.
 * The duration picker's filler items are plain Views of WRAP_CONTENT height (TimelapseAdapter), so a picker
 * without a set height takes all the height it is offered.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteTimelapsePanelOnScreenTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void templateTabsAndButtonsAreOnScreen() throws Throwable {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:17:02", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        StandInGimbal.runApp(500);

        testsupport.ScreenTaps.tap(remote, remote.findViewById(R.id.ar_panel_select_timelapse), "time-lapse tile");
        StandInGimbal.runApp(300);
        assertEquals(View.VISIBLE, remote.timelapseView.getVisibility());

        int[] at = new int[2];
        remote.panelBottom.getLocationInWindow(at);
        int speedPanelTop = at[1];
        for (int id : new int[] {R.id.vtt_tl_tabs, R.id.vtt_tv_timelapse_save, R.id.vtt_tv_timelapse_start}) {
            View v = remote.findViewById(id);
            String what = remote.getResources().getResourceEntryName(id);
            RemoteControlsOnScreenTest.assertInWindow(remote, v, what);
            v.getLocationInWindow(at);
            assertTrue(what + " (bottom y=" + (at[1] + v.getHeight()) + ") lies under the speed panel (top y="
                    + speedPanelTop + ")", at[1] + v.getHeight() <= speedPanelTop);
        }

        ViewGroup tabs = (ViewGroup) ((ViewGroup) remote.findViewById(R.id.vtt_tl_tabs)).getChildAt(0);
        testsupport.ScreenTaps.tap(remote, tabs.getChildAt(1), "custom templates tab");
        assertEquals(View.VISIBLE, remote.findViewById(R.id.vtt_rv_timelapse_template).getVisibility());
        assertEquals(View.INVISIBLE, remote.findViewById(R.id.vtt_rv_timelapse_keypoint).getVisibility());
    }
}
