// Stub: stands in for XXPermissions' ScheduleExactAlarmPermission (not served): android.permission.SCHEDULE_EXACT_ALARM,
// granted on a system settings page, not by the runtime dialog.
package com.hjq.permissions.permission.special;

import com.hjq.permissions.permission.base.BasePermission;

public class ScheduleExactAlarmPermission extends BasePermission {
    public ScheduleExactAlarmPermission() {
        super("android.permission.SCHEDULE_EXACT_ALARM");
    }
}
