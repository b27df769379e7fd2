package com.calvetec.hohempro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import app.camera.callback.PermissionHelper;
import app.dialog.CommonDialog;
import com.jalsanor.gopro.R;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The permission walkthrough asks the system for the first permissions the Bluetooth connection (scan) and the camera still lack; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsWalkthroughTest {

    /** A phone that has not granted Bluetooth and the camera yet (Robolectric grants every permission the manifest names). */
    @Before
    public void notYetGranted() {
        PermissionHelper.instance = null;
        android.content.pm.PackageInfo app = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        app.requestedPermissions = Arrays.stream(app.requestedPermissions)
                .filter(name -> !name.startsWith("android.permission.BLUETOOTH_") && !name.equals(Manifest.permission.CAMERA))
                .toArray(String[]::new);
    }

    @After
    public void forgetThePermissionLists() {
        PermissionHelper.instance = null; // built from this test's stored refusals, which a later test does not have
    }

    @Test
    public void bluetoothButtonAsksTheSystemForTheConnectionsFirstMissingPermissions() {
        PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        screen.findViewById(R.id.btn_ble_request_permission).performClick();
        ShadowLooper.idleMainLooper();
        Intent request = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        assertEquals(Arrays.asList(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE),
                Arrays.asList(request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));
        screen.findViewById(R.id.btn_camera_request_permission).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(Shadows.shadowOf(screen).getNextStartedActivity()
                .getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")));

        screen.findViewById(R.id.btn_permission_back).performClick();
        assertTrue(screen.isFinishing());
    }

    /** A refused item is remembered for the next start (FUNCTION_REFUSE_KEY, which PermissionHelper reads): the walkthrough then reminds before asking again. */
    @Test
    public void aRefusalIsRemindedOfWhenTheWalkthroughRunsAgain() {
        PermissionHelper.instance = null;
        PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        screen.findViewById(R.id.btn_ble_request_permission).performClick();
        ShadowLooper.idleMainLooper();
        String[] names = PermissionHelper.getInstance().getPermissionsFor(screen, "BleConnectActivity")
                .getPermissionItems().get(0).getPermissions();
        int[] refused = new int[names.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        screen.getFragmentManager().getFragments().get(0).onRequestPermissionsResult(1, names, refused);
        ShadowLooper.idleMainLooper();

        while (Shadows.shadowOf(screen).getNextStartedActivity() != null) {
            // the requests of this run (the next queued item is asked for after the refusal)
        }
        PermissionHelper.instance = null; // the next start builds the permission lists again
        PermissionsActivity next = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        next.findViewById(R.id.btn_ble_request_permission).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Shadows.shadowOf(next).getNextStartedActivity());
    }
}
