package com.calvetec.hohempro.view;

import com.calvetec.hohempro.PermissionsActivity;
import com.calvetec.hohempro.entity.PermissionsBeanItem;

import app.dialog.CommonDialog;
import app.dialog.ResultCallback;

/**
 * Answer of the reminder shown for a queued permission item the user refused before: agreeing asks
 * for the item again, cancelling skips it and moves on to the next queued item.
 */
public final class RefusedPermissionCallback implements ResultCallback {
    public final PermissionManager manager;
    public final PermissionsActivity activity;
    public final PermissionsBeanItem item;
    public final int kind;
    public final boolean fromSettings;

    public RefusedPermissionCallback(PermissionManager manager, PermissionsActivity activity, PermissionsBeanItem item, int kind, boolean fromSettings) {
        this.manager = manager;
        this.activity = activity;
        this.item = item;
        this.kind = kind;
        this.fromSettings = fromSettings;
    }

    @Override
    public void onResult(CommonDialog dialog, boolean confirmed) {
        if (confirmed) {
            manager.requestPermissionItem(item);
            return;
        }
        manager.pendingIndex++;
        if (manager.pendingIndex < manager.pendingCount) {
            manager.requestPermissionItem((PermissionsBeanItem) manager.pendingItems.get(manager.pendingIndex));
        }
    }
}
