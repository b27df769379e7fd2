package app.bluetooth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.settings.ui.SettingBean;
import com.velronor.settings.SettingsActivity;
import com.velronor.settings.VelronorSettingsView;

/** The gimbal settings screen rests on the gimbal's settings read back as the rows that set them. */
@RunWith(RobolectricTestRunner.class)
public class GimbalSettingsRulesTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    /** The speed rows send 2/5/9 (left-right) and 1/3/7 (up-down); read back, a speed must show the row that set it. */
    @Test
    public void aJoystickSpeedReadBackShowsTheRowThatSetIt() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:44:01", "GoPro Fluid Pro AI");
        gimbal.deviceType = 0x43; // a gimbal with three-step speed rows (not 36, 69 or 85)
        gimbal.linkApp();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        VelronorSettingsView view = activity.settingsView;
        assertEquals("LR_JOYSTICK_SPEED", String.valueOf(((SettingBean) view.mainFragment.items.get(10)).enumType));

        view.onSettingItemClick(10);
        StandInGimbal.runApp(500);
        view.onSettingItemClick(1);
        StandInGimbal.runApp(1000);

        assertEquals(5, BleScannerHolder.manager.protocolState.lrJoystickSpeed);
        // sent as the first-commit getCPByte sends it: command 0x79, the left-right speed as the second data byte
        List<byte[]> sent = gimbal.receivedWith(0x79);
        assertEquals(1, sent.size());
        assertEquals(5, sent.get(0)[7]);
        activity.finish();

        // opened again, the screen reads the speed back from the gimbal's state
        view = Robolectric.buildActivity(SettingsActivity.class).setup().get().settingsView;
        SettingBean row = (SettingBean) view.mainFragment.items.get(10);
        assertEquals(1, row.position);
        assertEquals(activity.getString(com.velronor.remote.R.string.HH_Camera_Setting_Gimbal_Middle), row.valueString);
    }

    /** The work-mode page's record-mode switch: opened again, the page shows the mode the switch set. */
    @Test
    public void theRecordModeSwitchShowsWhatItSet() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:44:02", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        VelronorSettingsView view = activity.settingsView;
        assertEquals("WORKING_MODE", String.valueOf(((SettingBean) view.mainFragment.items.get(0)).enumType));
        view.onSettingItemClick(0);
        StandInGimbal.runApp(500);
        int last = view.menuItems.size() - 1;
        assertEquals(3, view.menuItems.get(last).type); // the record-mode switch ends the page
        view.onSwitchCheckChanged(last, true);
        StandInGimbal.runApp(500);
        activity.finish();

        view = Robolectric.buildActivity(SettingsActivity.class).setup().get().settingsView;
        view.onSettingItemClick(0);
        StandInGimbal.runApp(500);
        assertTrue("record mode shown on", view.menuItems.get(view.menuItems.size() - 1).checked);
    }
}
