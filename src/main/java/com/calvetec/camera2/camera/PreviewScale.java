package com.calvetec.camera2.camera;

/**
 * Picture frame ratios, in the order the photo-size setting lists them; the stored setting is the
 * ordinal.
 */
public enum PreviewScale {
    FULL,
    SCALE_11,
    SCALE_43,
    SCALE_32,
    SCALE_169
}
