// Stub: stands in for XXPermissions' BodySensorsPermission (not served): android.permission.BODY_SENSORS.
package com.hjq.permissions.permission.dangerous;

public class BodySensorsPermission extends StandardDangerousPermission {
    public BodySensorsPermission() {
        super(20, "android.permission.BODY_SENSORS", "sensors_group");
    }
}
