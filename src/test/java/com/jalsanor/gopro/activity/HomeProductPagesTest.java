package com.jalsanor.gopro.activity;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentManager;

import app.bluetooth2.StandInGimbal;
import ui.gopro.GoproHomeFragment;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The launcher home's product pager holds one page, the GoPro; a home page whose view is made again (as when it comes
 * back from the back stack) still holds that one page, not a second copy of it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeProductPagesTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void theHomeKeepsOneProductPageWhenItsViewIsMadeAgain() {
        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        GoproHomeFragment page = home.homeFragment;
        FragmentManager fragments = page.getParentFragmentManager();

        fragments.beginTransaction().detach(page).commitNow();
        fragments.beginTransaction().attach(page).commitNow();
        ShadowLooper.idleMainLooper();

        assertEquals(1, page.viewPager.getAdapter().getCount());
    }
}
