package com.elrolia.brica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.calvetec.hohempro.activity.BootVideoActivity;
import com.jalsanor.gopro.R;
import java.util.concurrent.TimeUnit;
import logging.PreferencesUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The Brica splash opens its home (device and about pages); without a seen boot video the home plays it, and skip closes it. */
@RunWith(RobolectricTestRunner.class)
public class BricaHomeBootVideoTest {

    @Test
    public void splashOpensHomeWhichPlaysTheBootVideoOnceUntilSkipped() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        PreferencesUtils.putBooleanPref(app, "KEY_REQUEST_HOME_PERMISSION", false);
        PreferencesUtils.putBooleanPref(app, "IS_BOOT_VIDEO", false);

        Activity splash = Robolectric.buildActivity(BricaQSplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent homeIntent = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeBricaActivity.class.getName(), homeIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        HomeBricaActivity home = Robolectric.buildActivity(HomeBricaActivity.class, homeIntent).setup().get();
        assertEquals(2, home.viewPager.getAdapter().getCount());
        assertTrue(home.fragments.get(0) instanceof brica.ui.HomeBricaFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent video = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(BootVideoActivity.class.getName(), video.getComponent().getClassName());

        BootVideoActivity boot = Robolectric.buildActivity(BootVideoActivity.class, video).setup().get();
        boot.findViewById(R.id.rl_jump).performClick();
        assertTrue(boot.isFinishing());
        assertTrue(PreferencesUtils.getBooleanPref(app, "IS_BOOT_VIDEO", false));
    }
}
