// Stub: stands in for XXPermissions' BluetoothConnectPermission (not served): android.permission.BLUETOOTH_CONNECT.
package com.hjq.permissions.permission.dangerous;

public class BluetoothConnectPermission extends StandardDangerousPermission {
    public BluetoothConnectPermission() {
        super(31, "android.permission.BLUETOOTH_CONNECT", "bluetooth_group");
    }
}
