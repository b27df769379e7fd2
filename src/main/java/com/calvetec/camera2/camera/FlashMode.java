package com.calvetec.camera2.camera;

/** Flash settings; LIGHT keeps the torch on. */
public enum FlashMode {
    OFF,
    LIGHT,
    AUTO,
    ON
}
