package com.velronor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth2.StandInGimbal;
import app.settings.item.ProgressSettingHolder;
import app.settings.ui.SettingBean;
import logging.PreferencesUtils;

/** In the gimbal settings, the work-mode row opens its choices and a choice is sent to the gimbal. */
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

    /** On the mic page, a tap on the switch of the gain row (a slider row with a switch, type 19) is saved. */
    @Test
    public void theMicGainSwitchIsSaved() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        VelronorSettingsView view = activity.settingsView;
        view.setSelectedType(2);
        StandInGimbal.runApp(300);
        int row = 0;
        while (!"EXTERNAL_GAIN".equals(String.valueOf(((SettingBean) view.mainFragment.items.get(row)).enumType))) {
            row++;
        }
        View list = view.mainFragment.settingsList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        ProgressSettingHolder gain = (ProgressSettingHolder) view.mainFragment.settingsList.findViewHolderForAdapterPosition(row);
        boolean before = gain.switcher.isChecked();

        gain.switcher.performClick();

        assertEquals(!before, PreferencesUtils.getBooleanPref(activity, "USE_EXTERNAL_MIC_GAIN", before));
    }

    @Test
    public void backOnTheMainPageLeavesTheScreen() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        activity.settingsView.backButton.performClick();

        assertTrue(activity.isFinishing());
    }
}
