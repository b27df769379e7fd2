// Stub: stands in for XXPermissions' UseFullScreenIntentPermission (not served): android.permission.USE_FULL_SCREEN_INTENT,
// granted on a system settings page, not by the runtime dialog.
package com.hjq.permissions.permission.special;

import com.hjq.permissions.permission.base.BasePermission;

public class UseFullScreenIntentPermission extends BasePermission {
    public UseFullScreenIntentPermission() {
        super("android.permission.USE_FULL_SCREEN_INTENT");
    }
}
