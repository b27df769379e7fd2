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
    SCALE_169;

    /** Long side over short side of the frame; FULL uses the 16:9 stream. */
    public float getScale() {
        switch (this) {
            case SCALE_11:
                return 1f;
            case SCALE_43:
                return 4f / 3f;
            case SCALE_32:
                return 3f / 2f;
            default:
                return 16f / 9f;
        }
    }
}
