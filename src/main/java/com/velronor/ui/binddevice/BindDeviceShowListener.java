/*
 * Runs when the BLE search dialog appears. If Bluetooth and location permissions are granted it
 * starts the shared BLE scan; otherwise it asks PermissionManager for the connection permission,
 * passing a BindDeviceDialogCallback built on the activity.
 */
package com.velronor.ui.binddevice;

import android.content.DialogInterface;

import app.bluetooth2.BleScannerHolder;
import com.calvetec.hohempro.view.PermissionManager;

public final class BindDeviceShowListener implements DialogInterface.OnShowListener {
    public final BindDeviceActivity activity;

    public BindDeviceShowListener(BindDeviceActivity bindDeviceActivity) {
        this.activity = bindDeviceActivity;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        PermissionManager.getInstance();
        if (PermissionManager.isBluetoothAndLocationGranted()) {
            BleScannerHolder.instance.startScan();
        } else {
            PermissionManager.getInstance().requestConnectionPermission(this.activity, new BindDeviceDialogCallback(this.activity));
        }
    }
}
