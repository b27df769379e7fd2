// Stub: stands in for XXPermissions' ReadMediaVideoPermission (not served): android.permission.READ_MEDIA_VIDEO.
package com.hjq.permissions.permission.dangerous;

public class ReadMediaVideoPermission extends StandardDangerousPermission {
    public ReadMediaVideoPermission() {
        super(33, "android.permission.READ_MEDIA_VIDEO", "image_and_video_group");
    }
}
