// Stub: stands in for XXPermissions' ReadMediaImagesPermission (not served): android.permission.READ_MEDIA_IMAGES.
package com.hjq.permissions.permission.dangerous;

public class ReadMediaImagesPermission extends StandardDangerousPermission {
    public ReadMediaImagesPermission() {
        super(33, "android.permission.READ_MEDIA_IMAGES", "image_and_video_group");
    }
}
