// Stub: stands in for XXPermissions' WriteSettingsPermission (not served): android.permission.WRITE_SETTINGS,
// granted on a system settings page, not by the runtime dialog.
package com.hjq.permissions.permission.special;

import com.hjq.permissions.permission.base.BasePermission;

public class WriteSettingsPermission extends BasePermission {
    public WriteSettingsPermission() {
        super("android.permission.WRITE_SETTINGS");
    }
}
