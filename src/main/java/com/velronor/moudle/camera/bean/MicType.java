package com.velronor.moudle.camera.bean;

/** Rows of the microphone settings: gain, monitoring, sound mix, noise reduction and music. */
public enum MicType {
    MIKE_ADD,
    CHECK_LISTENER,
    SOUND_MIX,
    NOISE_REDUCTION,
    MUSIC
}
