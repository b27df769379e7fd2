// Stub: stands in for XXPermissions' NotificationServicePermission (not served): android.permission.NOTIFICATION_SERVICE,
// granted on a system settings page, not by the runtime dialog.
package com.hjq.permissions.permission.special;

import com.hjq.permissions.permission.base.BasePermission;

public class NotificationServicePermission extends BasePermission {
    private final String channelId;

    /** The channel id is the notification channel to check, null for the app as a whole. */
    public NotificationServicePermission(String channelId) {
        super("android.permission.NOTIFICATION_SERVICE");
        this.channelId = channelId;
    }
}
