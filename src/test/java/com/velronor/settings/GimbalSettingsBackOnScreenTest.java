package com.velronor.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.bluetooth2.StandInGimbal;
import app.settings.ui.SettingBean;
import com.velronor.remote.remoteactivity.RemoteControlsOnScreenTest;
import com.velronor.settings.SettingsActivity;
import com.velronor.settings.VelronorSettingsView;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Gimbal settings (reached from the remote's settings icon): the header's back arrow and title
 * (VelronorSettingsView: view_hs_iv_back with ClickDispatcher 20 = onBackClicked, view_hs_tv_title set by
 * setMenuTitle; view_hs_v_head above them gets the status-bar height) must be on screen above the settings list,
 * and the back arrow must leave an option page by touch, then close the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GimbalSettingsBackOnScreenTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void backArrowAndTitleAreOnScreenAndWork() throws Throwable {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:17:03", "GoPro Fluid Pro AI");
        gimbal.deviceType = 82;
        gimbal.linkApp();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        StandInGimbal.runApp(1000);
        VelronorSettingsView view = activity.settingsView;

        RemoteControlsOnScreenTest.assertInWindow(activity, view.titleView, "settings title");
        RemoteControlsOnScreenTest.assertInWindow(activity, view.backButton, "settings back arrow");

        List<?> items = view.mainFragment.items;
        int motor = -1;
        for (int i = 0; i < items.size(); i++) {
            if ("MOTOR_RESPONSE".equals(String.valueOf(((SettingBean) items.get(i)).enumType))) {
                motor = i;
            }
        }
        assertTrue("motor strength row", motor >= 0);
        view.onSettingItemClick(motor);
        StandInGimbal.runApp(500);
        assertTrue("motor strength page not open", view.showingSubMenu);

        testsupport.ScreenTaps.tap(activity, view.backButton, "settings back arrow");
        StandInGimbal.runApp(300);
        assertFalse("back arrow did not leave the motor strength page", view.showingSubMenu);
        testsupport.ScreenTaps.tap(activity, view.backButton, "settings back arrow");
        StandInGimbal.runApp(300);
        assertTrue("back arrow did not close gimbal settings", activity.isFinishing());
    }
}
