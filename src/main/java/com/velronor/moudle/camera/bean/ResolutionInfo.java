package com.velronor.moudle.camera.bean;

import android.util.Size;

/** One video resolution offered in the resolution list: its size, label, checked and shown state. */
public class ResolutionInfo {
    private Size size;
    private String name;
    private boolean checked;
    private boolean visible = true;

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setLabel(String label) {
        this.name = label;
    }

    public void setResolutionName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setSelected(boolean selected) {
        this.checked = selected;
    }

    public boolean isVisible() {
        return visible;
    }

    /** Shown and not checked. */
    public void initDefaults() {
        visible = true;
        checked = false;
    }
}
