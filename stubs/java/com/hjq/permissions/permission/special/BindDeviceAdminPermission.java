// Stub: stands in for XXPermissions' BindDeviceAdminPermission (not served): android.permission.BIND_DEVICE_ADMIN,
// granted on a system settings page, not by the runtime dialog.
package com.hjq.permissions.permission.special;

import android.os.Parcel;

import com.hjq.permissions.permission.base.BasePermission;

public class BindDeviceAdminPermission extends BasePermission {
    public BindDeviceAdminPermission(Parcel in) {
        super(in, "android.permission.BIND_DEVICE_ADMIN");
    }
}
