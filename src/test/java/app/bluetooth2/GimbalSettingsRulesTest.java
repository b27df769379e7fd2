package app.bluetooth2;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.settings.ui.SettingBean;
import com.velronor.settings.SettingsActivity;
import com.velronor.settings.VelronorSettingsView;

/** Job 46 rests on the gimbal's settings read back as the rows that set them. */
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
        activity.finish();

        // opened again, the screen reads the speed back from the gimbal's state
        view = Robolectric.buildActivity(SettingsActivity.class).setup().get().settingsView;
        SettingBean row = (SettingBean) view.mainFragment.items.get(10);
        assertEquals(1, row.position);
        assertEquals(activity.getString(com.velronor.remote.R.string.HH_Camera_Setting_Gimbal_Middle), row.valueString);
    }
}
