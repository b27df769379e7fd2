package com.calvetec.camera2.camera.features;

/** Noise reduction modes, in the order of the camera2 NOISE_REDUCTION_MODE values. */
public enum NoiseReductionMode {
    OFF,
    FAST,
    HIGH_QUALITY,
    MINIMAL,
    ZERO_SHUTTER
}
