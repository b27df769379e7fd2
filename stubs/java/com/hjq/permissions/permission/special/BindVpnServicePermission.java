// Stub: stands in for XXPermissions' BindVpnServicePermission (not served): android.permission.BIND_VPN_SERVICE,
// granted on a system settings page, not by the runtime dialog.
package com.hjq.permissions.permission.special;

import com.hjq.permissions.permission.base.BasePermission;

public class BindVpnServicePermission extends BasePermission {
    public BindVpnServicePermission() {
        super("android.permission.BIND_VPN_SERVICE");
    }
}
