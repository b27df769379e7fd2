// Stub: stands in for XXPermissions' ReadExternalStoragePermission (not served): android.permission.READ_EXTERNAL_STORAGE.
package com.hjq.permissions.permission.dangerous;

public class ReadExternalStoragePermission extends StandardDangerousPermission {
    public ReadExternalStoragePermission() {
        super(23, "android.permission.READ_EXTERNAL_STORAGE", "storage_group");
    }
}
