package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import app.bluetooth2.StandInGimbal;
import com.calvetec.hohempro.activity.ActivitionOneActivity;
import com.jalsanor.gopro.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The first activation step looks up tv_get_devices_info_hint together with its text
 * get_isteady_devices_info_hint; the screen shows that text, not the layout's placeholder.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationHintWordsTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void theDeviceInfoHintShowsItsText() {
        new StandInGimbal("AA:BB:CC:00:20:18", "GoPro Fluid Pro AI").linkApp();
        ActivitionOneActivity activity = Robolectric.buildActivity(ActivitionOneActivity.class).setup().get();
        StandInGimbal.runApp(300);

        TextView hint = activity.findViewById(R.id.tv_get_devices_info_hint);
        assertEquals(activity.getString(R.string.get_isteady_devices_info_hint), hint.getText().toString());
    }
}
