package com.calvetec.app.main.preferences;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.calvetec.app.main.preferences.AppPreferencesActivity;
import com.calvetec.hohempro.activity.UnLogoActivity;
import com.jalsanor.gopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.ScreenTaps;

/**
 * Icons whose code only sets a click listener must bring their own image, or the user sees an empty
 * spot to tap: the settings back arrow, the logged-out page's back arrow and device-info icon; and the
 * information toast's icon (MultiPurposeHelper.ensureToastView only looks it up), shown from the logged-out page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensIconsTest {

    private static ImageView shownIcon(android.app.Activity a, int id) {
        ImageView icon = a.findViewById(id);
        String name = a.getResources().getResourceEntryName(id);
        assertTrue(name + " not shown", icon.isShown());
        assertNotNull(name + " draws nothing", icon.getDrawable());
        return icon;
    }

    @Test
    public void settingsBackArrowShowsAndCloses() {
        AppPreferencesActivity settings = Robolectric.buildActivity(AppPreferencesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ImageView back = shownIcon(settings, R.id.activity_preferences_iv_back);
        ScreenTaps.tap(settings, back, "settings back arrow");
        assertTrue("settings still open after tapping back", settings.isFinishing());
    }

    @Test
    public void loggedOutPageShowsBackAndDeviceInfoIcons() {
        UnLogoActivity page = Robolectric.buildActivity(UnLogoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shownIcon(page, R.id.iv_device_information);

        // Two quick taps on the version show the information toast (DebouncedClickListener), whose icon
        // MultiPurposeHelper never sets.
        page.findViewById(R.id.tv_app_version).performClick();
        page.findViewById(R.id.tv_app_version).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertNotNull("no toast after two taps on the version", toast);
        assertNotNull("toast icon draws nothing", ((ImageView) toast.getView().findViewById(R.id.iv_icon)).getDrawable());

        ImageView back = shownIcon(page, R.id.iv_back);
        ScreenTaps.tap(page, back, "back arrow");
        assertTrue("page still open after tapping back", page.isFinishing());
    }
}
