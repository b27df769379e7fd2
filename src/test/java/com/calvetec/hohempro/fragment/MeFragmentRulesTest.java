package com.calvetec.hohempro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import app.dialog.CommonDialog;
import com.calvetec.hohempro.activity.LoginActivity;
import com.jalsanor.gopro.R;
import com.velronor.pro.activity.HomeProActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The native Me tab of the Pro home: signed out, bound devices lead to the login; clearing the cache asks first and then empties it. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentRulesTest {

    private static MeFragment openMe(HomeProActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return (MeFragment) home.fragments.get(1);
    }

    @Test
    public void signedOutTheBoundDevicesRowOpensTheLogin() {
        HomeProActivity home = Robolectric.buildActivity(HomeProActivity.class).setup().get();
        MeFragment me = openMe(home);

        me.getView().findViewById(R.id.rl_bind_device).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearingTheCacheAsksFirstAndEmptiesItOnConfirm() throws Exception {
        HomeProActivity home = Robolectric.buildActivity(HomeProActivity.class).setup().get();
        MeFragment me = openMe(home);
        File cached = new File(home.getCacheDir(), "page.bin");
        Files.write(cached.toPath(), new byte[4096]);

        me.getView().findViewById(R.id.rl_clear_cache).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonDialog && dialog.isShowing());
        assertTrue(cached.exists());
        dialog.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(cached.exists());
        assertFalse(dialog.isShowing());
    }
}
