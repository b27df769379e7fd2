/*
 * Logs each start and stop of continuous auto-focus movement with the current focus distances. The
 * distances are written into the controller's shared tmpFloats buffer, so they overwrite whatever
 * that buffer held. No camera setting is changed.
 */
package com.calvetec.camera2.camera;

import android.hardware.Camera;

import app.camera.Logger2;

import java.util.Arrays;

/**
 * description 目前没有实现功能
 */
public final class AutoFocusMoveListener implements Camera.AutoFocusMoveCallback {

    public final CameraController camera;


    public AutoFocusMoveListener(CameraController camera) {
        this.camera = camera;
    }
    @Override
    public final void onAutoFocusMoving(boolean start, Camera cam) {

        cam.getParameters().getFocusDistances(camera.tmpFloats);
        Logger2.d(String.format("onAutoFocusMoving(%b) : %s", start, Arrays.toString(camera.tmpFloats)));
    }
}
