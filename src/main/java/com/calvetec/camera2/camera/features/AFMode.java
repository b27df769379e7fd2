package com.calvetec.camera2.camera.features;

/** Autofocus modes, in the order of the camera2 CONTROL_AF_MODE values. */
public enum AFMode {
    OFF,
    AUTO,
    MACRO,
    CONTINUOUS_VIDEO,
    CONTINUOUS_PICTURE,
    EDOF
}
