package com.calvetec.camera2.camera;

import android.util.Size;

import com.calvetec.camera2.bean.CustomSize;

import java.util.function.Consumer;

/** Adds each stream size to the camera's video sizes at 30 fps, unless it is listed already. */
public final class CustomSizeCollector implements Consumer<Size> {
    private final CameraSettings settings;

    public CustomSizeCollector(CameraSettings settings) {
        this.settings = settings;
    }

    @Override
    public void accept(Size size) {
        CustomSize customSize = new CustomSize(size, 30);
        if (!settings.masterVideoCustomSizes.contains(customSize)) {
            settings.masterVideoCustomSizes.add(customSize);
        }
    }
}
