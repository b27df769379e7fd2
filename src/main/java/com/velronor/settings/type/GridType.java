package com.velronor.settings.type;

/** Camera grid overlay; the stored GRID_TYPE_INDEX is the ordinal. */
public enum GridType {
    NONE,
    CROSSWIRE,
    CROSS,
    GRIDLINE
}
