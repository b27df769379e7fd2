/*
 * Names five fixed 16:9 capture resolutions, each holding one Size, and finds or compares them by
 * exact width and height.
 */
package com.calvetec.camera2.camera.features;

import android.util.Size;

import com.google.android.gms.internal.measurement.a4_2;

public enum Resolution {
    HD(1280, 720),
    FHD(1920, 1080),
    QHD(2560, 1440),
    UHD(3840, 2160),
    R8K(7680, 4320);

    private final Size size;

    Resolution(int width, int height) {
        this.size = new Size(width, height);
    }

    public Size getSize() {
        return size;
    }

    /**
     * Returns null when no constant has the same width and height, so 1280x960 gives null even
     * though it is close to HD.
     */
    public static Resolution fromSize(Size size) {
        for (Resolution r : values()) {
            if (r.getSize().equals(size)) return r;
        }
        return null;
    }


    public boolean matches(Size otherSize) {
        // Each call is logged before the comparison, whether or not the sizes match.
        a4_2.n("Resolution", "matches: size = " + size + ", otherSize = " + otherSize);
        return size.equals(otherSize);
    }
}
