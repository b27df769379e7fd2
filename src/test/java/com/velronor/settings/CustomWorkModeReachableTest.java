package com.velronor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.bluetooth2.StandInGimbal;
import app.settings.ui.SettingBean;
import com.velronor.remote.R;
import com.velronor.settings.SettingsActivity;
import com.velronor.settings.VelronorSettingsView;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Gimbal settings of a mode-69 gimbal: the work-mode page offers the custom mode (first-commit "sub type 69 gets a
 * disabled all-lock entry and a custom mode entry"), and the custom page's axis switches set the gimbal's mode.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomWorkModeReachableTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void theCustomWorkModeCanBeChosenAndSet() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:19:46", "Test Gimbal");
        gimbal.deviceType = 69;
        gimbal.linkApp();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        VelronorSettingsView view = activity.settingsView;
        StandInGimbal.runApp(500);
        int row = 0;
        while (!"WORKING_MODE".equals(String.valueOf(((SettingBean) view.mainFragment.items.get(row)).enumType))) {
            row++;
        }

        view.onSettingItemClick(row);
        StandInGimbal.runApp(500);
        List<String> options = new ArrayList<>();
        for (Object item : view.menuItems) {
            options.add(((SettingBean) item).getTitle(activity));
        }
        String customize = activity.getString(R.string.HH_Camera_Setting_Camera_Customize);
        assertTrue("work modes offered: " + options, options.contains(customize));

        view.onSettingItemClick(options.indexOf(customize));
        StandInGimbal.runApp(500);
        assertEquals("the custom work-mode page is shown", 5, view.currentPage);
        view.gimbalFragment.switchPanAxis.performClick();
        StandInGimbal.runApp(500);
        assertEquals("pan-only custom mode sent to the gimbal", (byte) 0x80, (byte) gimbal.workMode);
    }
}
