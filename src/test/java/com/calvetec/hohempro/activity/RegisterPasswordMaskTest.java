package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.calvetec.hohempro.activity.RegisterActivity;
import com.calvetec.hohempro.view.PubPwdEditText;
import com.jalsanor.gopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-up: the password fields open masked, as their eye icon shows ("Starts with the hidden icon to match
 * passwordHidden = true"); a tap on the eye shows the typed password.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterPasswordMaskTest {

    @Test
    public void thePasswordIsMaskedUntilTheEyeIsTapped() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PubPwdEditText password = register.findViewById(R.id.pubEditText);
        EditText field = password.getEditText();
        field.setText("secret1");

        assertTrue("typed password shown in clear", field.getTransformationMethod() instanceof PasswordTransformationMethod);

        password.findViewById(R.id.rl_show_pwd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(field.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
