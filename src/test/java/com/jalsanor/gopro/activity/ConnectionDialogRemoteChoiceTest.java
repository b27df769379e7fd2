package com.jalsanor.gopro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ble.DeviceConnectionDialog;
import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.GoproHomeActivity;

/** The connection dialog in its camera-or-remote state shows that choice only, not the connect or status rows. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionDialogRemoteChoiceTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void theRemoteChoiceShowsNoConnectButtonOrStatusMessage() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:13:02", "GoPro Fluid Pro AI");
        gimbal.deviceType = 82;
        gimbal.linkApp();
        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        home.findViewById(R.id.home_connect_or_remote_control).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DeviceConnectionDialog dialog = (DeviceConnectionDialog) home.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("connection dialog shown", dialog);
        assertEquals(5, dialog.connectionStatus);

        View root = dialog.getView();
        assertTrue("go to remote shown", shown(dialog.gotoRemoteButton, root));
        assertFalse("Connect button shown", shown(dialog.connectButton, root));
        assertFalse("connect message shown", shown(dialog.connectMessageText, root));
        assertFalse("Help shown", shown(dialog.helpButton, root));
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
