// Stub: stands in for XXPermissions' BindNotificationListenerServicePermission (not served): android.permission.BIND_NOTIFICATION_LISTENER_SERVICE,
// granted on a system settings page, not by the runtime dialog.
package com.hjq.permissions.permission.special;

import android.os.Parcel;

import com.hjq.permissions.permission.base.BasePermission;

public class BindNotificationListenerServicePermission extends BasePermission {
    public BindNotificationListenerServicePermission(Parcel in) {
        super(in, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE");
    }
}
