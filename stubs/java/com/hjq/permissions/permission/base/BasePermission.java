// Stub: stands in for XXPermissions' common permission base (not served): holds the permission
// name and writes it to a Parcel.
package com.hjq.permissions.permission.base;

import android.os.Parcel;

public abstract class BasePermission implements IPermission {
    private final String name;

    protected BasePermission(String name) {
        this.name = name;
    }

    protected BasePermission(Parcel in, String defaultName) {
        String read = in.readString();
        this.name = read != null ? read : defaultName;
    }

    @Override
    public String E0() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IPermission && name != null && name.equals(((IPermission) o).E0());
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
