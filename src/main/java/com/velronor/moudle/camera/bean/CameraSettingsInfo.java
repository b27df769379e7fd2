package com.velronor.moudle.camera.bean;

import com.velronor.settings.type.CameraSettingType;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the camera settings list. Its value also picks the row layout: -2 the zoom speed
 * bar, 0 or 1 a switch (1 is on), -1 a list of items with one selected.
 */
public class CameraSettingsInfo {
    private CameraSettingType type;
    private String title;
    private List<CameraSettingsItem> items = new ArrayList<>();
    private int value;
    private int selectedIndex;
    private int progress;
    private boolean enabled = true;

    public CameraSettingType getType() {
        return type;
    }

    public void setType(CameraSettingType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CameraSettingsItem> getItems() {
        return items;
    }

    public void setItems(List<CameraSettingsItem> items) {
        this.items = items;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getViewType() {
        return value;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedPosition(int position) {
        this.selectedIndex = position;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** A row that is not enabled is left out of the list. */
    public boolean isVisible() {
        return enabled;
    }
}
