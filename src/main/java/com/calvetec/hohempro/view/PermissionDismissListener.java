package com.calvetec.hohempro.view;

import android.content.DialogInterface;

/** Frees PermissionManager's dialog slot when a permission notice closes (kind 0: Bluetooth, 1: camera). */
public final class PermissionDismissListener implements DialogInterface.OnDismissListener {
    public final PermissionManager manager;
    public final int kind;

    public PermissionDismissListener(PermissionManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (manager.dialog == null || manager.dialog == dialogInterface) {
            manager.dialog = null;
        }
    }
}
