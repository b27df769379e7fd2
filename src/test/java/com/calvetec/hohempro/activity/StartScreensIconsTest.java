package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.calvetec.hohempro.activity.BootVideoActivity;
import com.calvetec.hohempro.activity.SplashActivity;
import logging.PreferencesUtils;
import com.elrolia.brica.HomeBricaActivity;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.GoproHomeActivity;
import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import testsupport.ScreenTaps;

/**
 * Start screens: icons the code only shows, hides or listens on must bring their own image --
 * the splash ad's close X, the launcher home's device-settings button, the Brica "about" product picture, and the
 * intro video's skip icon, which DispatchHandler shows after 10 s ("At 10 or more the icon appears and skipping is
 * enabled") inside the skip control rl_jump that PubBootVideoRelayout.onClick listens on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensIconsTest {

    private static void assertIcon(ImageView icon, String what) {
        assertTrue(what + " not shown", icon.isShown());
        assertNotNull(what + " draws nothing", icon.getDrawable());
    }

    @Test
    public void splashAdCloseButtonShowsAnX() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        File image = File.createTempFile("start", ".png");
        PreferencesUtils.putBooleanPref(app, "ANGREEN_PROTOCOL", true);
        PreferencesUtils.putStringPref(app, "START_IMAGE_LOCAL_PATH", image.getAbsolutePath());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertIcon(splash.findViewById(R.id.splash_ads_iv_close), "splash ad close X");
        image.delete();
    }

    @Test
    public void launcherHomeShowsTheDeviceSettingsButton() {
        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertIcon(home.findViewById(R.id.home_gopro_setting), "device-settings button");
    }

    @Test
    public void bricaAboutPageShowsTheProductPicture() {
        HomeBricaActivity home = Robolectric.buildActivity(HomeBricaActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home.viewPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View about = home.fragments.get(1).getView();
        assertIcon(about.findViewById(R.id.iv_brica_product), "about product picture");
    }

    @Test
    public void introVideoSkipIconShowsAfterTenSecondsAndSkips() {
        BootVideoActivity boot = Robolectric.buildActivity(BootVideoActivity.class).setup().get();
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        ImageView skip = boot.findViewById(R.id.iv_jump);
        assertIcon(skip, "skip icon");
        ScreenTaps.tap(boot, skip, "skip icon");
        assertTrue("intro video still open after tapping skip", boot.isFinishing());
    }
}
