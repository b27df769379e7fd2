package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calvetec.hohempro.activity.HomeActivity;
import com.velronor.ui.ComposeProbe;
import com.velronor.ui.ComposeProbeKt;
import com.velronor.ui.activity.SignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Values handed from one screen to the next: the screen opened gets what it reads. */
@RunWith(RobolectricTestRunner.class)
public class HandOverTest {

    /** Signed out, Bind in the home's bind prompt opens the sign screen on its sign page (it sends no page). */
    @Test
    public void bindWhileSignedOutOpensTheSignPage() {
        ComposeProbeKt.releaseComposeDispatcher();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.userSession.setUserProfile(null); // signed out, whatever an earlier test in this process left
        home.bindDeviceDialog.show(home.getSupportFragmentManager(), "BindStatusDialogTag");
        ComposeProbeKt.idle();
        new ComposeProbe(home, true, false).click(home.getString(com.jalsanor.gopro.R.string.HH_Account_Bind_Bind));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), next.getComponent().getClassName());

        SignActivity sign = Robolectric.buildActivity(SignActivity.class, next).setup().get();
        ComposeProbeKt.idle();
        assertTrue(new ComposeProbe(sign, false, false).texts().toString(),
                new ComposeProbe(sign, false, false).texts().contains("Sign in"));
    }
}
