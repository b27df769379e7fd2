package com.calvetec.camera2.bean;

/** A preview filter with its display name. */
public class FilterInfo {
    private final String name;
    private final FilterType filter;

    public FilterInfo(String name, FilterType filter) {
        this.name = name;
        this.filter = filter;
    }

    public String getName() {
        return name;
    }

    public FilterType getFilter() {
        return filter;
    }
}
