package com.velronor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth2.StandInGimbal;
import app.settings.ui.SettingBean;

/** Job 46: in the gimbal settings, the work-mode row opens its choices and a choice is sent to the gimbal. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void choosingAWorkModeSendsItToTheGimbal() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:77", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        VelronorSettingsView view = activity.settingsView;
        assertEquals("WORKING_MODE", String.valueOf(((SettingBean) view.mainFragment.items.get(0)).enumType));

        view.onSettingItemClick(0);
        StandInGimbal.runApp(500);
        assertSame(view.subFragment, activity.getSupportFragmentManager().findFragmentById(view.containerLayout.getId()));
        view.onSettingItemClick(2);
        StandInGimbal.runApp(1000);

        assertEquals(2, gimbal.workMode);
    }

    @Test
    public void backOnTheMainPageLeavesTheScreen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        activity.settingsView.backButton.performClick();

        assertTrue(activity.isFinishing());
    }
}
