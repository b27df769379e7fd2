// Stub: stands in for XXPermissions' PermissionChannel (not served): how a permission is asked
// for, by the system permission dialog or by opening a settings page for a result.
package com.hjq.permissions.permission;

public enum PermissionChannel {
    REQUEST_PERMISSIONS,
    START_ACTIVITY_FOR_RESULT
}
