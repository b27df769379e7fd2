// Stub: stands in for XXPermissions' WriteExternalStoragePermission (not served): android.permission.WRITE_EXTERNAL_STORAGE.
package com.hjq.permissions.permission.dangerous;

public class WriteExternalStoragePermission extends StandardDangerousPermission {
    public WriteExternalStoragePermission() {
        super(23, "android.permission.WRITE_EXTERNAL_STORAGE", "storage_group");
    }
}
