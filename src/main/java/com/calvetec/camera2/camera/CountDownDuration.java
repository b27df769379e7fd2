package com.calvetec.camera2.camera;

/** Photo self-timer lengths; the stored setting is the ordinal. */
public enum CountDownDuration {
    NONE,
    SEC_3,
    SEC_5,
    SEC_10
}
