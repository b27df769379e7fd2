// Stub: stands in for XXPermissions' AccessNotificationPolicyPermission (not served): android.permission.ACCESS_NOTIFICATION_POLICY,
// granted on a system settings page, not by the runtime dialog.
package com.hjq.permissions.permission.special;

import com.hjq.permissions.permission.base.BasePermission;

public class AccessNotificationPolicyPermission extends BasePermission {
    public AccessNotificationPolicyPermission() {
        super("android.permission.ACCESS_NOTIFICATION_POLICY");
    }
}
