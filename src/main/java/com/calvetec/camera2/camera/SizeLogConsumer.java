package com.calvetec.camera2.camera;

import android.hardware.Camera;
import android.util.Log;

import java.util.function.Consumer;

/** Logs a legacy camera size; kind 0 marks preview sizes, any other kind picture sizes. */
public final class SizeLogConsumer implements Consumer<Camera.Size> {
    private final int kind;

    public SizeLogConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void accept(Camera.Size size) {
        Log.d("CameraFeature", (kind == 0 ? "preview size: " : "picture size: ") + size.width + "x" + size.height);
    }
}
