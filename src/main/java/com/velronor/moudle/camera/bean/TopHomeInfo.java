package com.velronor.moudle.camera.bean;

/** One button of the camera top bar: its icons for the selected and normal state, its slot and state. */
public class TopHomeInfo {
    private int selectedIcon;
    private int normalIcon;
    private final int type;
    private boolean selected;

    public TopHomeInfo(int selectedIcon, int normalIcon, int type, boolean selected) {
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
        this.type = type;
        this.selected = selected;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(int normalIcon) {
        this.normalIcon = normalIcon;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return "TopHomeInfo{selectedIcon=" + selectedIcon + ", normalIcon=" + normalIcon + ", type=" + type
                + ", selected=" + selected + "}";
    }
}
