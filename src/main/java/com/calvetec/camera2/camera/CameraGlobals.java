package com.calvetec.camera2.camera;

/** Camera-wide switches shared by the camera screen and its views. */
public final class CameraGlobals {
    public static volatile boolean intelligenceZoomEnabled;

    private CameraGlobals() {
    }
}
