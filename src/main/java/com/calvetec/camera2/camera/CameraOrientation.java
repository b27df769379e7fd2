package com.calvetec.camera2.camera;

/** Device rotation in degrees (0, 90, 180 or 270) as the camera last saw it. */
public final class CameraOrientation {
    public static volatile int degree = 0;

    private CameraOrientation() {
    }

    public static int get() {
        return degree;
    }

    public static void set(int value) {
        degree = ((value % 360) + 360) % 360;
    }
}
