package com.velronor.visionsdk.core;

import androidx.annotation.NonNull;

/**
 * Frame description handed to the vision library with each frame: full frame size, the scaled size
 * the detectors run on, the rotation in degrees and whether the frame is mirrored.
 */
public class VisionConfig {
    public int width;
    public int height;
    public int scaleWidth;
    public int scaleHeight;
    public int degree;
    public boolean mirror;

    public void setDefaultSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setScaleSize(int scaleWidth, int scaleHeight) {
        this.scaleWidth = scaleWidth;
        this.scaleHeight = scaleHeight;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    @NonNull
    @Override
    public String toString() {
        return "VisionConfig{" + width + "x" + height + ", scale=" + scaleWidth + "x" + scaleHeight + ", degree="
                + degree + ", mirror=" + mirror + "}";
    }
}
