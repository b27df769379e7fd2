package com.calvetec.hohempro.activity.bind;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.ScreenTaps.tap;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvetec.hohempro.activity.bind.BindNewDeviceActivity;
import com.jalsanor.gopro.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Binding a new device (BindNewDeviceActivity, opened from the Me tab's bind row): the back arrow
 * (rl_back; onClick finishes the screen on it) must show its arrow and close the screen when tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class BindNewDeviceBackTapTest {

    @Test
    public void backArrowIsShownAndClosesTheScreenByTouch() {
        BindNewDeviceActivity bind = Robolectric.buildActivity(BindNewDeviceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View back = bind.findViewById(R.id.rl_back);
        assertTrue("back row has no arrow", back instanceof ViewGroup && ((ViewGroup) back).getChildCount() > 0
                && ((ViewGroup) back).getChildAt(0) instanceof ImageView
                && ((ImageView) ((ViewGroup) back).getChildAt(0)).getDrawable() != null);
        tap(bind, back, "back arrow");
        assertTrue("screen still open after tapping back", bind.isFinishing());
    }
}
