package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calvetec.hohempro.activity.RegisterActivity;
import com.jalsanor.gopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-up: outside Simplified Chinese the screen opens in email registration, which has no verification-code
 * row ("In email mode the verification row is hidden"); switching to phone registration shows the code field and
 * its "get code" button.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterEmailNoCodeRowTest {

    @Test
    public void emailRegistrationShowsNoCodeFieldOrGetCodeButton() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse("code field shown in email registration", register.findViewById(R.id.ed_verification).isShown());
        assertFalse("get-code button shown in email registration", register.findViewById(R.id.tv_get_verification).isShown());

        register.findViewById(R.id.rl_change_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("code field shown in phone registration", register.findViewById(R.id.ed_verification).isShown());
        assertTrue("get-code button shown in phone registration", register.findViewById(R.id.tv_get_verification).isShown());
    }
}
