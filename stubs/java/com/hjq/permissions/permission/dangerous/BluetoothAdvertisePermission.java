// Stub: stands in for XXPermissions' BluetoothAdvertisePermission (not served): android.permission.BLUETOOTH_ADVERTISE.
package com.hjq.permissions.permission.dangerous;

public class BluetoothAdvertisePermission extends StandardDangerousPermission {
    public BluetoothAdvertisePermission() {
        super(31, "android.permission.BLUETOOTH_ADVERTISE", "bluetooth_group");
    }
}
