package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.hohempro.activity.ForgetPwdActivity;
import com.jalsanor.gopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.ScreenTaps;

/**
 * Forgot password (phone mode): the "get code" control (listener on rl_get_verification, which the code finds
 * under rl_register_get_verification next to the code field) can be tapped and starts its countdown; the switch row
 * shows its icon; the back row shows an arrow that closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTapsTest {

    @Test
    public void getCodeSwitchIconAndBackWorkByTouch() {
        ForgetPwdActivity forgot = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ImageView typeIcon = forgot.findViewById(R.id.iv_type);
        assertTrue("switch icon shown", typeIcon.isShown());
        assertNotNull("switch icon draws nothing", typeIcon.getDrawable());

        forgot.phoneEdit.setText("13800138000");
        TextView getCode = forgot.findViewById(R.id.tv_get_verification);
        String before = getCode.getText().toString();
        ScreenTaps.tap(forgot, getCode, "get-code button");
        assertNotEquals("no countdown after tapping get code", before, getCode.getText().toString());

        ViewGroup back = forgot.findViewById(R.id.rl_back);
        assertTrue("back row has no arrow", back.getChildCount() > 0
                && back.getChildAt(0) instanceof ImageView && ((ImageView) back.getChildAt(0)).getDrawable() != null);
        ScreenTaps.tap(forgot, back, "back arrow");
        assertTrue("screen still open after tapping back", forgot.isFinishing());
    }
}
