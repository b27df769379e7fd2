package com.jalsanor.gopro.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.ble.DeviceConnectionDialog;
import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.GoproHomeActivity;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The connection dialog's close X shows its icon. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionDialogCloseArtTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void theConnectionDialogShowsItsCloseIcon() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:16:31", "GoPro Fluid Pro AI");
        gimbal.deviceType = 82;
        gimbal.linkApp();
        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        home.findViewById(R.id.home_connect_or_remote_control).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DeviceConnectionDialog dialog = (DeviceConnectionDialog) home.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("connection dialog shown", dialog);

        View root = dialog.getView();
        assertTrue("close shown", shown(dialog.closeButton, root));
        assertNotNull("close has an image", dialog.closeButton.getDrawable());
    }

    /** Whether the view and every parent up to the dialog's root are visible. */
    private static boolean shown(View view, View root) {
        for (View v = view; v != null; v = v == root ? null : (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }
}
