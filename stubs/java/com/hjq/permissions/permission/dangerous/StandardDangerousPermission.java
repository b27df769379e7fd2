// Stub: stands in for XXPermissions' StandardDangerousPermission (not served): a runtime
// permission asked for through the system dialog, from an Android version on, in a group.
package com.hjq.permissions.permission.dangerous;

import com.hjq.permissions.permission.base.BasePermission;

public class StandardDangerousPermission extends BasePermission {
    private final int fromAndroidVersion;
    private final String group;

    public StandardDangerousPermission(int fromAndroidVersion, String name, String group) {
        super(name);
        this.fromAndroidVersion = fromAndroidVersion;
        this.group = group;
    }
}
