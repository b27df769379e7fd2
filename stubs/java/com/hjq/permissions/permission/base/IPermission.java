// Stub: stands in for XXPermissions' IPermission (com.github.getActivity:XXPermissions 26.x is not
// served by the registry): a permission the app can ask for, passed in Bundles as a Parcelable.
package com.hjq.permissions.permission.base;

import android.os.Parcelable;

public interface IPermission extends Parcelable {
    /** The permission's name, e.g. android.permission.CAMERA. */
    String E0();
}
