package com.jalsanor.gopro.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.DeviceInfoGoproActivity;
import com.jalsanor.gopro.activity.GoproHomeActivity;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The device info screen opened from the home settings button shows its back arrow. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoBackArtTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void deviceInfoShowsItsBackArrow() {
        new StandInGimbal("AA:BB:CC:00:16:61", "GoPro Fluid Pro AI").linkApp();
        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        home.findViewById(R.id.home_gopro_setting).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        DeviceInfoGoproActivity info = Robolectric.buildActivity(DeviceInfoGoproActivity.class, next).setup().get();

        ImageView back = info.findViewById(R.id.iv_left);
        assertTrue("back shown", back.isShown());
        assertNotNull("back has an image", back.getDrawable());
    }
}
