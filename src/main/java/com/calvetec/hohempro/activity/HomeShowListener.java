/*
 * When a home dialog appears, starts a Bluetooth scan at once if Bluetooth and location
 * permissions are held; otherwise requests them, passing a HomeOrientationCallback whose data
 * callback restarts scanning on a later grant.
 */
package com.calvetec.hohempro.activity;

import android.content.DialogInterface;

import app.bluetooth2.BleScannerHolder;
import com.calvetec.hohempro.view.PermissionManager;

public final class HomeShowListener implements DialogInterface.OnShowListener {
    public final HomeActivity activity;

    public HomeShowListener(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        final int default_TAB_INDEX = HomeActivity.defaultTabIndex;
        final HomeActivity activity = this.activity;
        activity.getClass();
        PermissionManager.getInstance().getClass();
        if (PermissionManager.isBluetoothAndLocationGranted()) {
            BleScannerHolder.instance.startScanning();
        }
        else {
            PermissionManager.getInstance().requestConnectionPermission(activity, new HomeOrientationCallback(activity));
        }
    }
}
