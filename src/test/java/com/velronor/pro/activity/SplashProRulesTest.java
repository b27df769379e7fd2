package com.velronor.pro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import com.jalsanor.gopro.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import logging.PreferencesUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The Pro splash over a cached promo image: the image opens its link, and a countdown runs before the Pro home opens. */
@RunWith(RobolectricTestRunner.class)
public class SplashProRulesTest {

    @Test
    public void aCachedImageCountsDownThenOpensTheProHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File image = File.createTempFile("start", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PreferencesUtils.putStringPref(app, "START_IMAGE_LOCAL_PATH", image.getAbsolutePath());
        PreferencesUtils.putStringPref(app, "START_IMAGE_URL_LINK", "webPage:https://promo.example/p");

        SplashProActivity splash = Robolectric.buildActivity(SplashProActivity.class).setup().get();
        splash.findViewById(R.id.iv_pro_splash).performClick();
        assertEquals("https://promo.example/p", shadowOf(splash).getNextStartedActivity().getDataString());

        Thread.sleep(1300);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, splash.countdownLabel.getVisibility());
        assertTrue(java.util.Arrays.asList("3", "2", "1").contains(splash.countdownLabel.getText().toString()));
        assertNull(shadowOf(splash).getNextStartedActivity());

        Intent home = null;
        for (long end = System.currentTimeMillis() + 5000; home == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            home = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(HomeProActivity.class.getName(), home.getComponent().getClassName());
        image.delete();
    }
}
