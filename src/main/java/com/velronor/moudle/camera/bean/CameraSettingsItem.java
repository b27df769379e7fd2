/*
 * Holds one settings row: a title, a checked flag and an optional enum payload of type T.
 */
package com.velronor.moudle.camera.bean;

import androidx.annotation.NonNull;

public class CameraSettingsItem<T> {
    private String title;
    private int type;
    private boolean isCheck = false;
    private T bean;

    /**
     * The Enum is cast to T unchecked. With erasure nothing checks the cast here, so a mismatch
     * shows up only where a caller casts the Object returned by getBean.
     */
    public CameraSettingsItem(String title, Enum bean) {
        this.title = title;
        this.bean = (T) bean;
    }

    public CameraSettingsItem(String title) {
        this.title = title;
    }

    final public String getTitle() {
        return title;
    }

    final public void setCheck(boolean check) {
        isCheck = check;
    }

    public final Object getBean() {
        return bean;
    }

    @NonNull
    @Override
    public final String toString() {
        return "CameraSettingsItem{" + "type=" + type + ", isCheck=" + isCheck + ", title='" + title + '\'' + '}';
    }

    final public boolean isCheck() {
        return isCheck;
    }
}
