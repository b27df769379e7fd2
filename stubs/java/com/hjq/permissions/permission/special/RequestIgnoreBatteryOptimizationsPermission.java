// Stub: stands in for XXPermissions' RequestIgnoreBatteryOptimizationsPermission (not served): android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
// granted on a system settings page, not by the runtime dialog.
package com.hjq.permissions.permission.special;

import com.hjq.permissions.permission.base.BasePermission;

public class RequestIgnoreBatteryOptimizationsPermission extends BasePermission {
    public RequestIgnoreBatteryOptimizationsPermission() {
        super("android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
    }
}
