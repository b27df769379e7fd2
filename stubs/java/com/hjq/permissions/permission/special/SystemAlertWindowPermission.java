// Stub: stands in for XXPermissions' SystemAlertWindowPermission (not served): android.permission.SYSTEM_ALERT_WINDOW,
// granted on a system settings page, not by the runtime dialog.
package com.hjq.permissions.permission.special;

import com.hjq.permissions.permission.base.BasePermission;

public class SystemAlertWindowPermission extends BasePermission {
    public SystemAlertWindowPermission() {
        super("android.permission.SYSTEM_ALERT_WINDOW");
    }
}
