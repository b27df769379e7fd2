/*
 * Holds one CameraActivityKt reference in a final field set at construction.
 */
package com.velronor.moudle.camera.activity;

public final class CameraActivityHolder {
    public final CameraActivityKt activity;

    public CameraActivityHolder(CameraActivityKt activity) {
        this.activity = activity;
    }
}
