// Stub: stands in for XXPermissions' BindAccessibilityServicePermission (not served): android.permission.BIND_ACCESSIBILITY_SERVICE,
// granted on a system settings page, not by the runtime dialog.
package com.hjq.permissions.permission.special;

import android.os.Parcel;

import com.hjq.permissions.permission.base.BasePermission;

public class BindAccessibilityServicePermission extends BasePermission {
    public BindAccessibilityServicePermission(Parcel in) {
        super(in, "android.permission.BIND_ACCESSIBILITY_SERVICE");
    }
}
