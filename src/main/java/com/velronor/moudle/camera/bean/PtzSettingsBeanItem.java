package com.velronor.moudle.camera.bean;

/** One choice in the option list of a gimbal setting. */
public class PtzSettingsBeanItem {
    private boolean checked;
    private final String title;

    public PtzSettingsBeanItem(boolean checked, String title) {
        this.checked = checked;
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }
}
