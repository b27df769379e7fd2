package com.calvetec.camera2.camera;

/** Camera screen state shared across the camera parts: status code, pattern recording and camera id. */
public final class CameraState {
    public static int status = 0;
    public static boolean isPatternRecording = false;
    public static int cameraId = 0;

    private CameraState() {
    }
}
