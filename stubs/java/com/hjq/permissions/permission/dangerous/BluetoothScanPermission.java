// Stub: stands in for XXPermissions' BluetoothScanPermission (not served): android.permission.BLUETOOTH_SCAN.
package com.hjq.permissions.permission.dangerous;

public class BluetoothScanPermission extends StandardDangerousPermission {
    public BluetoothScanPermission() {
        super(31, "android.permission.BLUETOOTH_SCAN", "bluetooth_group");
    }
}
