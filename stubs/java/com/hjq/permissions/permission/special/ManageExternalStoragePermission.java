// Stub: stands in for XXPermissions' ManageExternalStoragePermission (not served): android.permission.MANAGE_EXTERNAL_STORAGE,
// granted on a system settings page, not by the runtime dialog.
package com.hjq.permissions.permission.special;

import com.hjq.permissions.permission.base.BasePermission;

public class ManageExternalStoragePermission extends BasePermission {
    public ManageExternalStoragePermission() {
        super("android.permission.MANAGE_EXTERNAL_STORAGE");
    }
}
