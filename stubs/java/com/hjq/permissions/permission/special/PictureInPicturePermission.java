// Stub: stands in for XXPermissions' PictureInPicturePermission (not served): android.permission.PICTURE_IN_PICTURE,
// granted on a system settings page, not by the runtime dialog.
package com.hjq.permissions.permission.special;

import com.hjq.permissions.permission.base.BasePermission;

public class PictureInPicturePermission extends BasePermission {
    public PictureInPicturePermission() {
        super("android.permission.PICTURE_IN_PICTURE");
    }
}
