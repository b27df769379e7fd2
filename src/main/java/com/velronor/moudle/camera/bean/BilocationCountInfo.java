/*
 * Holds a total count and a checked flag, with a getter and setter for the total and a setter for
 * the flag; toString prints both.
 */
package com.velronor.moudle.camera.bean;

import androidx.annotation.NonNull;

public class BilocationCountInfo {
    int total = 0;

    final public void setChecked(boolean checked) {
        isChecked = checked;
    }

    boolean isChecked = false;

    final public int getTotal() {
        return total;
    }

    final public void setTotal(int total) {
        this.total = total;
    }

    @NonNull
    @Override
    public final String toString() {
        return "BilocationCountInfo{" + "total=" + total + ", isChecked=" + isChecked + '}';
    }
}
