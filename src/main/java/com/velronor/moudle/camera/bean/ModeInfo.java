/*
 * Holds a name, a checked flag and an integer type with no accessors; toString prints them under
 * the label CheckTypeInfo.
 */
package com.velronor.moudle.camera.bean;

import androidx.annotation.NonNull;

public class ModeInfo {
    private String name;
    private boolean isChecked;
    private int type;

    @NonNull
    @Override
    public final String toString() {
        return "CheckTypeInfo{" +
                "name='" + name + '\'' +
                ", isChecked=" + isChecked +
                ", type=" + type +
                '}';
    }
}
