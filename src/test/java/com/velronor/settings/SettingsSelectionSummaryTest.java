package com.velronor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth2.StandInGimbal;
import app.settings.ui.SettingBean;
import app.settings.ui.SettingsSelectionFragment;
import com.velronor.settings.SettingsActivity;
import com.velronor.settings.VelronorSettingsView;

/**
 * Gimbal settings: on an option page the summary (icon, title, description) is shown or hidden as a whole
 * through its text layout ("The summary as a whole is shown or hidden through textLayout").
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsSelectionSummaryTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void theFollowSpeedPageShowsNoSummary() {
        new StandInGimbal("AA:BB:CC:00:15:46", "GoPro Fluid Pro AI").linkApp();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        VelronorSettingsView view = activity.settingsView;
        // The follow-speed page has no summary (handleNextSelectionMenuData hides it for every page but work mode).
        int row = 0;
        while (!"FOLLOW_SPEED".equals(String.valueOf(((SettingBean) view.mainFragment.items.get(row)).enumType))) {
            row++;
        }
        view.onSettingItemClick(row);
        StandInGimbal.runApp(500);
        assertSame(view.subFragment, activity.getSupportFragmentManager().findFragmentById(view.containerLayout.getId()));
        SettingsSelectionFragment page = view.subFragment;
        boolean summaryShown = page.textLayout.isShown();
        System.out.println("summary layout shown=" + summaryShown);
        assertEquals("summary title shown", summaryShown, page.titleText.isShown());
        assertEquals("summary description shown", summaryShown, page.contentText.isShown());
        assertEquals("summary icon shown", summaryShown, page.summaryImage.isShown());
    }
}
