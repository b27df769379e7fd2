package com.calvetec.hohempro.activity.bind;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.bluetooth2.StandInGimbal;
import com.calvetec.hohempro.activity.bind.BindNewDeviceActivity;
import com.jalsanor.gopro.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * "The screen starts on the bind form, with the extra-year panel hidden" -- the bind screen shows its bind
 * button but not the extra-year text.
 */
@RunWith(RobolectricTestRunner.class)
public class BindNewDeviceNoExtraYearTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void theBindFormShowsNoExtraYearText() {
        new StandInGimbal("AA:BB:CC:00:14:03", "GoPro Fluid Pro AI").linkApp();
        BindNewDeviceActivity activity = Robolectric.buildActivity(BindNewDeviceActivity.class).setup().get();
        StandInGimbal.runApp(300);

        assertTrue("bind button shown", activity.findViewById(R.id.tv_operation).isShown());
        assertFalse("extra-year text shown on the bind form", activity.findViewById(R.id.tv_additional_one_year).isShown());
    }
}
