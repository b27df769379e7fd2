package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testsupport.ScreenTaps.tap;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.hohempro.activity.LoginActivity;
import com.calvetec.hohempro.activity.RegisterActivity;
import com.calvetec.hohempro.view.PubPwdEditText;
import com.jalsanor.gopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-up, as a user taps it: the agreement tick box ("The checkbox state is read from the tick icon's
 * visibility, and protocol_agreed mirrors it", starting unagreed), the email/phone switch row, the password eye and
 * the back arrow must be on screen, tappable, and show their icons; "go to login" opens sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterScreenTapsTest {

    @Test
    public void agreeTickSwitchRowEyeAndBackWorkByTouch() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Agreement: unticked at start, a box to tap, and the tick shows after the tap.
        ImageView tick = register.findViewById(R.id.iv_agree);
        View box = register.findViewById(R.id.rl_privacy_agree);
        assertFalse("agreement tick shown before the user agreed", tick.isShown());
        assertNotNull("agreement box draws nothing", box.getBackground());
        tap(register, box, "agreement box");
        assertTrue("agreement tick not shown after tapping the box", tick.isShown());
        assertNotNull("agreement tick draws nothing", tick.getDrawable());

        // Email/phone switch: the row's label and icon are shown, and tapping the label switches to phone sign-up.
        TextView label = register.findViewById(R.id.tv_change_type);
        ImageView typeIcon = register.findViewById(R.id.iv_type);
        assertTrue("switch icon shown", typeIcon.isShown());
        assertNotNull("switch icon draws nothing", typeIcon.getDrawable());
        tap(register, label, "switch label");
        assertEquals("phone sign-up after tapping the switch label",
                register.getText(R.string.change_email_register).toString(), label.getText().toString());

        // Password eye: tapping the icon shows the typed password.
        PubPwdEditText password = register.findViewById(R.id.pubEditText);
        password.getEditText().setText("secret1");
        tap(register, password.findViewById(R.id.iv_show_pwd), "password eye");
        assertFalse("password still masked after tapping the eye",
                password.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod);

        // Back arrow: an icon in the back row, and tapping it closes the screen.
        ViewGroup back = register.findViewById(R.id.rl_back);
        assertTrue("back row has no arrow", back.getChildCount() > 0
                && back.getChildAt(0) instanceof ImageView && ((ImageView) back.getChildAt(0)).getDrawable() != null);
        tap(register, back, "back arrow");
        assertTrue("screen still open after tapping back", register.isFinishing());
    }

    @Test
    public void goToLoginOpensSignInByTouch() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View link = register.findViewById(R.id.tv_go_login);
        assertTrue("go to login shows no word", link instanceof TextView && ((TextView) link).length() > 0);
        tap(register, link, "go to login");

        assertEquals(LoginActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }
}
