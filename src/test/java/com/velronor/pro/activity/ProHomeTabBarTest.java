package com.velronor.pro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.WindowChecks.onScreen;
import static testsupport.WindowChecks.tap;

import android.os.Looper;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import java.time.Duration;

import com.calvetec.hohempro.activity.LoginActivity;
import com.calvetec.hohempro.fragment.MeFragment;
import com.jalsanor.gopro.R;
import com.velronor.pro.activity.HomeProActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Pro home on the default window: the five BottomTitleBarItem tabs (HomeProActivity.onClick/selectTab pick
 * one of them and check it) sit in one bar, the pager above them gets the room, and a tap on the community tab shows
 * the Me page (selectTab(1)), where the user's name can be scrolled to and whose bind-device row can be tapped (signed out, it opens sign-in).
 */
@RunWith(RobolectricTestRunner.class)
public class ProHomeTabBarTest {

    @Test
    public void tabsFormABarAndThePagesGetTheRoom() {
        HomeProActivity home = Robolectric.buildActivity(HomeProActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int windowHeight = home.getWindow().getDecorView().getHeight();

        int[] tabs = {R.id.bt_community_centre, R.id.bt_home, R.id.bt_me, R.id.bt_photo_album, R.id.bt_release};
        for (int id : tabs) onScreen(home, home.findViewById(id), home.getResources().getResourceEntryName(id) + " tab");
        ViewPager pager = home.findViewById(R.id.viewPager);
        assertTrue("the home/me pages get " + pager.getHeight() + " px of a " + windowHeight + " px window",
                pager.getHeight() >= windowHeight / 2);

        tap(home, home.findViewById(R.id.bt_community_centre), "community tab");
        assertEquals(1, pager.getCurrentItem());
        assertTrue("Me tab not checked", home.tabMe.isChecked());
        // Robolectric does not draw, so the pager's smooth scroll never runs: settle it on the Me page.
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        MeFragment me = (MeFragment) home.fragments.get(1);
        // The user's name and introduction come last on the page: they can be scrolled into view.
        for (int id : new int[] {R.id.tv_nickname, R.id.tv_details}) {
            View text = me.getView().findViewById(id);
            text.requestRectangleOnScreen(new android.graphics.Rect(0, 0, text.getWidth(), text.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            onScreen(home, text, home.getResources().getResourceEntryName(id));
        }
        me.getView().findViewById(R.id.rl_bind_device).requestRectangleOnScreen(new android.graphics.Rect(), true);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clearNextStartedActivities();
        tap(home, me.getView().findViewById(R.id.rl_bind_device), "bind device row");
        // Signed out, MeFragment.onClick sends a bind-device tap to the sign-in screen.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
