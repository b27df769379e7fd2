package com.jalsanor.gopro.activity;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import app.ble.DeviceConnectionDialog;
import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.GoproHomeActivity;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Android re-creates a screen (rotation, dark mode, language) with its saved state. */
@RunWith(RobolectricTestRunner.class)
public class RecreateTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    /** The home's connection dialog is open when the home is re-created; it comes back on the new home. */
    @Test
    public void theHomeWithItsConnectionDialogOpenIsReCreated() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:46", "GoPro Fluid Pro AI");
        gimbal.deviceType = 82;
        gimbal.linkApp();
        ActivityController<GoproHomeActivity> home = Robolectric.buildActivity(GoproHomeActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        home.get().findViewById(R.id.home_connect_or_remote_control).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(home.get().getSupportFragmentManager().findFragmentByTag("dialog"));

        home.recreate();
        ShadowLooper.idleMainLooper();
        assertNotNull(home.get().getSupportFragmentManager().findFragmentByTag("dialog"));
    }
}
