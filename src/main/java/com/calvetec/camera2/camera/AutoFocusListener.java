/*
 * Receives the auto-focus result from the legacy Camera API, logs it, and refreshes the
 * controller's shared focus-distance buffer. When the focus came from a touch and the controller
 * still holds a camera, it also locks auto exposure where the device supports it.
 */
package com.calvetec.camera2.camera;

import android.hardware.Camera;

import app.camera.Logger2;

/**
 * description 自动对焦监听
 */
public final class AutoFocusListener implements Camera.AutoFocusCallback {

    public final CameraController camera;

    public AutoFocusListener(CameraController camera) {
        this.camera = camera;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera cam) {

        Logger2.i(String.format("onAutoFocus(%b)", success));

        // Fills camera.tmpFloats in place with the near, optimal and far focus distances.
        cam.getParameters().getFocusDistances(camera.tmpFloats);

        //if auto focus by touch operation, also try to lock the exposure.
        if (camera.touchAutoFocus && camera.mCamera != null) {
            // Reads parameters from the controller's camera rather than cam, and applies them only
            // when the exposure lock is supported.
            Camera.Parameters params = camera.mCamera.getParameters();
            if (params.isAutoExposureLockSupported()) {
                params.setAutoExposureLock(true);
                camera.applyParameters(params);
            }
        }
    }
}
