package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.jalsanor.gopro.R;
import app.bluetooth2.StandInGimbal;

/** The reset tutorial the connection dialog's help opens shows the product and closes on "reconnect". */
@RunWith(RobolectricTestRunner.class)
public class BtResetTutorialActivityTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void tutorialShowsTheProductAndReconnectCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BtResetTutorialActivity.class);
        intent.putExtra("KEY_PRODUCT_NAME", "Fluid Pro AI");
        BtResetTutorialActivity activity = Robolectric.buildActivity(BtResetTutorialActivity.class, intent).setup().get();
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.activity_brt_fl_container);
        ViewGroup root = (ViewGroup) page.getView();

        boolean named = false;
        Button reconnect = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof Button) {
                reconnect = reconnect == null ? (Button) child : reconnect;
            } else if (child instanceof TextView && "Fluid Pro AI".contentEquals(((TextView) child).getText())) {
                named = true;
            }
        }
        assertTrue("product name shown", named);
        reconnect.performClick();

        assertTrue(activity.isFinishing());
    }
}
