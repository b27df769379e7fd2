package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.ScreenTaps.tap;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.hohempro.activity.PrivacyActivity;
import com.jalsanor.gopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A legal web page (PrivacyActivity): the back arrow (rl_left, PrivacyClickListener 0 closes the page), the
 * share button (rl_right, 1 shares the address) and, with no network, the "reload" link (tv_load_network, shown in
 * the no-network panel loadPageOrShowError makes VISIBLE) must be on screen, show their icon/word and work by touch.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPageTapsTest {

    private static void assertIcon(View row, String what) {
        assertTrue(what + " has no icon", row instanceof ViewGroup && ((ViewGroup) row).getChildCount() > 0
                && ((ViewGroup) row).getChildAt(0) instanceof ImageView
                && ((ImageView) ((ViewGroup) row).getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void backShareAndReloadWorkByTouch() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        Intent open = new Intent(app, PrivacyActivity.class).putExtra("url", "http://127.0.0.1:8089/privacy.html");
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // No network: the reload link is shown and, once the network is back, tapping it shows the page.
        View reload = page.findViewById(R.id.tv_load_network);
        assertTrue("reload link shows no word", reload instanceof TextView && ((TextView) reload).length() > 0);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        tap(page, reload, "reload link");
        assertEquals("page not shown after reload", View.VISIBLE, page.findViewById(R.id.webView).getVisibility());

        View share = page.findViewById(R.id.rl_right);
        assertIcon(share, "share button");
        tap(page, share, "share button");
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertNotNull("nothing shared", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        View back = page.findViewById(R.id.rl_left);
        assertIcon(back, "back arrow");
        tap(page, back, "back arrow");
        assertTrue("page still open after tapping back", page.isFinishing());
    }
}
