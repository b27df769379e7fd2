// Stub: stands in for XXPermissions' RequestInstallPackagesPermission (not served): android.permission.REQUEST_INSTALL_PACKAGES,
// granted on a system settings page, not by the runtime dialog.
package com.hjq.permissions.permission.special;

import com.hjq.permissions.permission.base.BasePermission;

public class RequestInstallPackagesPermission extends BasePermission {
    public RequestInstallPackagesPermission() {
        super("android.permission.REQUEST_INSTALL_PACKAGES");
    }
}
