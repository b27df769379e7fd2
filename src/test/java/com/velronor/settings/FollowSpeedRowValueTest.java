package com.velronor.settings;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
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
 * Gimbal settings: opened again, the follow-speed row shows the speed the user chose, as the work-mode and motor rows show
 * theirs (first-commit refresh gives mode-69 and active gimbals the follow-speed words).
 */
@RunWith(RobolectricTestRunner.class)
public class FollowSpeedRowValueTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    /** The texts shown in the main list's row at the given position. */
    private static List<String> rowTexts(VelronorSettingsView view, int position) {
        View list = view.mainFragment.settingsList;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<String> out = new ArrayList<>();
        collect(((ViewGroup) list).getChildAt(position), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    @Test
    public void theFollowSpeedRowShowsTheChosenSpeed() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:18:46", "Test Gimbal");
        gimbal.linkApp();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        VelronorSettingsView view = activity.settingsView;
        StandInGimbal.runApp(500);
        int row = 0;
        while (!"FOLLOW_SPEED".equals(String.valueOf(((SettingBean) view.mainFragment.items.get(row)).enumType))) {
            row++;
        }

        view.onSettingItemClick(row);
        StandInGimbal.runApp(500);
        view.onSettingItemClick(1);
        StandInGimbal.runApp(1000);
        assertEquals("the gimbal took the speed", 1, gimbal.followMode);
        view.backButton.performClick();
        view.backButton.performClick();
        StandInGimbal.runApp(500);

        // opened again, the row reads the speed back from the gimbal's state
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        view = activity.settingsView;
        StandInGimbal.runApp(500);

        String title = activity.getString(R.string.HH_Camera_Setting_Gimbal_FollowSpeed);
        String medium = activity.getString(R.string.HH_Camera_Setting_Gimbal_FollowSpeedMedium);
        assertEquals(List.of(title, medium), rowTexts(view, row));
    }
}
