package com.velronor.moudle.camera.bean;

/** One button of the camera side bar: selected and normal icons, its View visibility and state. */
public class LeftBarInfo {
    private final int selectedIcon;
    private final int normalIcon;
    private int visibility;
    private boolean selected;

    public LeftBarInfo(int selectedIcon, int normalIcon, int visibility) {
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
        this.visibility = visibility;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public int getNormalIcon() {
        return normalIcon;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
