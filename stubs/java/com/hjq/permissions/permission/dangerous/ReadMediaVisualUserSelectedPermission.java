// Stub: stands in for XXPermissions' ReadMediaVisualUserSelectedPermission (not served): android.permission.READ_MEDIA_VISUAL_USER_SELECTED.
package com.hjq.permissions.permission.dangerous;

public class ReadMediaVisualUserSelectedPermission extends StandardDangerousPermission {
    public ReadMediaVisualUserSelectedPermission() {
        super(34, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "image_and_video_group");
    }
}
