package com.velronor.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import app.bluetooth2.StandInGimbal;
import app.settings.ui.SettingBean;
import com.jalsanor.gopro.R;
import com.velronor.settings.SettingsActivity;
import com.velronor.settings.SettingsListView;
import com.velronor.settings.VelronorSettingsView;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Gimbal settings: the back button, the arrows of rows that open a page, and the - / + buttons of the
 * motor-strength sliders show their icons; a step on a motor slider reaches the gimbal.
 */
@RunWith(RobolectricTestRunner.class)
public class GimbalSettingsRowArtTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Every shown ImageView with this id in the list's rows has an image; returns how many were shown. */
    private static int checkRows(SettingsListView list, int id, String name) {
        layout(list);
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            ImageView v = list.getChildAt(i).findViewById(id);
            if (v != null && v.isShown()) {
                shown++;
                assertNotNull(name + " in row " + i + " has an image", v.getDrawable());
            }
        }
        return shown;
    }

    /** Opens the motor-strength page from the settings' main list. */
    private static void openMotorPage(VelronorSettingsView view) {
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
    }

    @Test
    public void settingsRowsShowTheirArrowsAndSliderButtons() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:16:21", "GoPro Fluid Pro AI");
        gimbal.deviceType = 82;
        gimbal.linkApp();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        StandInGimbal.runApp(1000);
        VelronorSettingsView view = activity.settingsView;
        assertTrue("back shown", view.backButton.isShown());
        assertNotNull("back has an image", view.backButton.getDrawable());

        int arrows = checkRows(view.mainFragment.settingsList, R.id.item_settings_normal_iv, "row arrow");
        assertTrue("rows with an arrow shown", arrows > 0);

        openMotorPage(view);
        int plus = checkRows(view.subFragment.listView, R.id.item_settings_dividing_increase, "slider +");
        int minus = checkRows(view.subFragment.listView, R.id.item_settings_dividing_decrease, "slider -");
        assertTrue("slider buttons shown", plus > 0 && minus > 0);
    }

    /** On a type-82 gimbal's motor page, a + step on the tilt and on the pan slider sends each its 0x86 frame {axis, value}. */
    @Test
    public void aMotorSliderStepSendsItsForce() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:16:22", "GoPro Fluid Pro AI");
        gimbal.deviceType = 82;
        gimbal.linkApp();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        StandInGimbal.runApp(1000);
        VelronorSettingsView view = activity.settingsView;
        openMotorPage(view);
        SettingsListView list = view.subFragment.listView;
        layout(list);

        list.getChildAt(0).findViewById(R.id.item_settings_dividing_increase).performClick();
        StandInGimbal.runApp(300);
        list.getChildAt(2).findViewById(R.id.item_settings_dividing_increase).performClick();
        StandInGimbal.runApp(300);

        List<byte[]> frames = gimbal.receivedWith(0x86);
        assertEquals("motor frames", 2, frames.size());
        assertArrayEquals(new byte[]{1, 2}, java.util.Arrays.copyOfRange(frames.get(0), 6, 8));
        assertArrayEquals(new byte[]{3, 2}, java.util.Arrays.copyOfRange(frames.get(1), 6, 8));
    }

    /** A slider with - / + buttons doubles its scale: the drag limits and the ticks grow with the spacing. */
    @Test
    public void aWiderSliderScaleKeepsItsLimitsInStep() {
        DividingView scale = new DividingView(RuntimeEnvironment.getApplication());
        float longTick = scale.longTickLength;
        scale.setDivideMarginRatio(2f);
        assertEquals(scale.stepCount * scale.tickSpacing * 2f, scale.maxTranslate, 0.01f);
        assertEquals(longTick * 2f, scale.longTickLength, 0.01f);
    }

    /** A new range puts the slider at zero, or at the end of the range nearest zero, on the tick it shows. */
    @Test
    public void aNewSliderRangeStartsAtZeroOrItsNearestEnd() {
        DividingView scale = new DividingView(RuntimeEnvironment.getApplication());
        scale.setRange(-3f, 3f, 1f);
        assertEquals(0f, scale.currentValue, 0f);
        assertEquals(3, scale.currentIndex);
        scale.setRange(1f, 5f, 1f);
        assertEquals(1f, scale.currentValue, 0f);
        assertEquals(0, scale.currentIndex);
    }
}
