/*
 * A no-argument callback for BindDeviceActivity whose kind, fixed at construction, picks what it
 * does. Kind 0 closes the activity. Any other kind stops the shared BLE scan, builds and shows a
 * BleSearchDialog with show, dismiss and result listeners, and then starts a scanning thread. The
 * dialog is stored on the activity through setBleScanner, and every later step reads it back from
 * there.
 */
package com.velronor.ui.binddevice;

import android.app.Dialog;

import app.bluetooth2.BleScannerHolder;
import app.media.MultiTypeHolder;
import app.ble.search.BleSearchDialog;
import com.calvetec.hohempro.view.PermissionManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BindDeviceActivityAction implements Function0<Unit> {
    public final int kind;
    public final BindDeviceActivity activity;

    public BindDeviceActivityAction(BindDeviceActivity bindDeviceActivity, int kind) {
        this.kind = kind;
        this.activity = bindDeviceActivity;
    }

    @Override
    public final Unit invoke() {
        BindDeviceActivity bindDeviceActivity = this.activity;
        switch (this.kind) {
            case 0:
                bindDeviceActivity.finish();
                return Unit.INSTANCE;
            default:
                PermissionManager.getInstance();
                bindDeviceActivity.getApplicationContext();
                // The running scan is stopped first; the dialog's show listener starts a new one
                // once the dialog appears.
                BleScannerHolder.instance.stopScan();
                try {
                    // Building the dialog inside the try means a failing constructor or listener
                    // setup falls through to the catch.
                    bindDeviceActivity.setBleScanner(new BleSearchDialog(bindDeviceActivity));
                    Dialog dialog = bindDeviceActivity.getBleScanner();
                    if (dialog != null) {
                        // Touches outside the dialog do not close it, so it closes only through
                        // its own controls or code.
                        dialog.setCanceledOnTouchOutside(false);
                    }
                    Dialog showDialog = bindDeviceActivity.getBleScanner();
                    if (showDialog != null) {
                        showDialog.setOnShowListener(new BindDeviceShowListener(bindDeviceActivity));
                    }
                    Dialog dismissDialog = bindDeviceActivity.getBleScanner();
                    if (dismissDialog != null) {
                        dismissDialog.setOnDismissListener(new DismissHandler(bindDeviceActivity, 0));
                    }
                    BleSearchDialog bleSearchDialog = bindDeviceActivity.getBleScanner();
                    if (bleSearchDialog != null) {
                        bleSearchDialog.callback = new MultiTypeHolder(bindDeviceActivity, 13);
                    }
                    if (bleSearchDialog != null) {
                        bleSearchDialog.show();
                    }
                } catch (Exception unused) {
                    // On any exception the activity's scanner reference is cleared, so later reads
                    // of getBleScanner see null rather than a half-configured dialog.
                    bindDeviceActivity.setBleScanner(null);
                }
                // The thread is started whether or not the dialog setup succeeded.
                new Thread(new BleScanRunnable(bindDeviceActivity, 0)).start();
                return Unit.INSTANCE;
        }
    }
}
