package com.calvetec.camera2.camera.features;

/**
 * White balance modes; OFF means a custom colour temperature. The stored setting is the ordinal,
 * and a setting never picked reads as 0, so AUTO, the camera's default, comes first.
 */
public enum AWBMode {
    AUTO,
    OFF,
    INCANDESCENT,
    FLUORESCENT,
    WARM_FLUORESCENT,
    DAYLIGHT,
    CLOUDY_DAYLIGHT,
    TWILIGHT,
    SHADE;

    public static final int MIN_TEMPERATURE = 2000;
    public static final int MAX_TEMPERATURE = 10000;
    /** Largest slider progress of the custom temperature. */
    public static final int MAX_PROGRESS = 1000;

    /** Colour temperature in kelvin for a slider progress of 0..1000, linear over 2000..10000 K. */
    public static int getRangeValueWithProgress(int progress) {
        int p = Math.max(0, Math.min(MAX_PROGRESS, progress));
        return MIN_TEMPERATURE + (MAX_TEMPERATURE - MIN_TEMPERATURE) * p / MAX_PROGRESS;
    }
}
