package com.velronor.pro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.ScreenTaps.tap;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import com.calvetec.hohempro.activity.AccountManagerActivity;
import com.calvetec.hohempro.activity.bind.BindDeviceListActivity;
import com.calvetec.hohempro.fragment.MeFragment;
import com.jalsanor.gopro.R;
import com.velronor.pro.activity.HomeProActivity;
import com.velronor.sign.bean.UserProfileBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Me tab of the Pro home, as a signed-in user taps it: the "about us", "bind device", "account" and
 * "clear cache" rows (MeFragment.onCreateView sets a click listener on each; onClick opens the web page, the device
 * list, the account screen and the clear-cache prompt) must show their word and open what they lead to.
 * (A tall screen, as in ProHomeLookTest: the Pro home's five tabs are stacked and leave the page little room.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class MeTabRowsTapTest {

    private static String word(View v) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String w = word(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void meTabRowsShowTheirWordsAndOpenTheirScreensByTouch() {
        ActivityController<HomeProActivity> controller = Robolectric.buildActivity(HomeProActivity.class).setup();
        HomeProActivity home = controller.get();
        MeFragment me = (MeFragment) home.fragments.get(1);
        UserProfileBean profile = new UserProfileBean();
        profile.setToken("t-1");
        me.userSession.setUserProfile(profile);
        home.findViewById(R.id.bt_me).performClick();
        // Robolectric does not draw, so the pager's smooth scroll to the Me page never runs: settle it there.
        ViewPager pager = home.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0, false);
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View page = me.getView();

        String[] rows = {"bind device", "account", "clear cache", "about us"};
        int[] ids = {R.id.rl_bind_device, R.id.rl_modified_acount, R.id.rl_clear_cache, R.id.rl_about_us};
        for (int i = 0; i < ids.length; i++) {
            assertTrue("the " + rows[i] + " row shows no word", word(page.findViewById(ids[i])) != null);
        }

        shadowOf(home).clearNextStartedActivities(); // the permission request the home screen starts with
        tap(home, page.findViewById(R.id.rl_about_us), "about us row");
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        tap(home, page.findViewById(R.id.rl_bind_device), "bind device row");
        assertEquals(BindDeviceListActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(home, page.findViewById(R.id.rl_modified_acount), "account row");
        assertEquals(AccountManagerActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(home, page.findViewById(R.id.rl_clear_cache), "clear cache row");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue("no clear-cache prompt after tapping the row", prompt != null && prompt.isShowing());
    }
}
