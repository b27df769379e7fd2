// Stub: stands in for XXPermissions' PackageUsageStatsPermission (not served): android.permission.PACKAGE_USAGE_STATS,
// granted on a system settings page, not by the runtime dialog.
package com.hjq.permissions.permission.special;

import com.hjq.permissions.permission.base.BasePermission;

public class PackageUsageStatsPermission extends BasePermission {
    public PackageUsageStatsPermission() {
        super("android.permission.PACKAGE_USAGE_STATS");
    }
}
