package com.calvetec.hohempro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.camera.callback.PermissionHelper;
import com.jalsanor.gopro.R;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Job 10: the permission walkthrough asks the system for the first permissions the Bluetooth connection still lacks; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsWalkthroughTest {

    @Test
    public void bluetoothButtonAsksTheSystemForTheConnectionsFirstMissingPermissions() {
        PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        screen.findViewById(R.id.btn_ble_request_permission).performClick();
        ShadowLooper.idleMainLooper();
        String[] expected = PermissionHelper.getInstance().getPermissionsFor(screen, "BleConnectActivity")
                .getPermissionItems().get(0).getPermissions();
        Intent request = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        assertEquals(Arrays.asList(expected),
                Arrays.asList(request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));

        screen.findViewById(R.id.btn_permission_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
