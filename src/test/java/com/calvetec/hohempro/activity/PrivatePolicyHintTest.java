package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.widget.TextView;
import app.camera.callback.PermissionHelper;
import com.jalsanor.gopro.R;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** On a Chinese phone, agreeing on the policy page shows the permission hint: the app and the permissions still to ask. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class PrivatePolicyHintTest {

    private static String hintText(PrivatePolicyActivity policy) {
        policy.findViewById(R.id.tv_consent).performClick();
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(policy.getString(R.string.HH_Authority_Title), ((TextView) hint.findViewById(R.id.tv_title)).getText().toString());
        return ((TextView) hint.findViewById(R.id.tv_white_text)).getText().toString();
    }

    @Test
    public void theHintNamesTheAppAndOnlyThePermissionsNotYetGranted() {
        PrivatePolicyActivity policy = Robolectric.buildActivity(PrivatePolicyActivity.class).setup().get();
        String storage = PermissionHelper.getPermissionDescription("FN_FILE_WR");
        String bluetooth = PermissionHelper.getPermissionDescription("FN_BLE_SCAN");

        String first = hintText(policy);
        assertTrue(first, first.startsWith(policy.getString(R.string.app_name)) && first.contains(storage));
        assertFalse(first, first.contains(bluetooth));

        policy.dialog.findViewById(R.id.tv_btn_left).performClick();
        ShadowLooper.idleMainLooper();
        // Bluetooth not granted (Robolectric grants every permission the manifest names)
        PackageInfo app = Shadows.shadowOf(policy.getPackageManager()).getInternalMutablePackageInfo(policy.getPackageName());
        app.requestedPermissions = Arrays.stream(app.requestedPermissions)
                .filter(name -> !name.equals(Manifest.permission.BLUETOOTH_SCAN)).toArray(String[]::new);
        String second = hintText(policy);
        assertTrue(second, second.contains(storage) && second.contains(bluetooth));
    }
}
