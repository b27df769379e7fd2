// Stub: stands in for XXPermissions' PostNotificationsPermission (not served): android.permission.POST_NOTIFICATIONS.
package com.hjq.permissions.permission.dangerous;

public class PostNotificationsPermission extends StandardDangerousPermission {
    public PostNotificationsPermission() {
        super(33, "android.permission.POST_NOTIFICATIONS", null);
    }
}
