package com.velronor.moudle.camera.bean;

import com.calvetec.camera2.bean.FilterType;

/** One entry of the filter and beauty pickers: icon, name, the filter it applies and its kind. */
public class MagicStickInfo {
    /** Kind of picker entry. */
    public enum Type {
        NONE,
        FILTER,
        BEAUTY,
        CLASSICAL,
        GRAYSCALE,
        SKETCH,
        BLUR
    }

    private int icon;
    private String name;
    private FilterType filterType;
    private Type type = Type.NONE;
    private int index;
    private boolean selected;

    public MagicStickInfo(int icon, String name, FilterType filterType) {
        this.icon = icon;
        this.name = name;
        this.filterType = filterType;
    }

    public int getImageResource() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FilterType getFilterType() {
        return filterType;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
