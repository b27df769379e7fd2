package com.velronor.pro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import app.home.HomeProFragment;
import com.calvetec.hohempro.activity.UnLogoActivity;
import com.calvetec.hohempro.fragment.MeFragment;
import com.jalsanor.gopro.R;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The Pro splash opens the Pro home (product page and Me page); Me asks a logged-out user to sign in. */
@RunWith(RobolectricTestRunner.class)
public class HomeProTest {

    @Test
    public void splashOpensHomeWhoseMeTabSendsLoggedOutUsersToSignIn() {
        Activity splash = Robolectric.buildActivity(SplashProActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent homeIntent = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeProActivity.class.getName(), homeIntent.getComponent().getClassName());

        HomeProActivity home = Robolectric.buildActivity(HomeProActivity.class, homeIntent).setup().get();
        assertTrue(home.fragments.get(0) instanceof HomeProFragment);
        assertTrue(home.fragments.get(1) instanceof MeFragment);
        assertEquals(0, home.viewPager.getCurrentItem());

        home.findViewById(R.id.bt_me).performClick();
        assertEquals(UnLogoActivity.class.getName(), Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, home.viewPager.getCurrentItem());
    }
}
