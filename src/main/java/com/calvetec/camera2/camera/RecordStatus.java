package com.calvetec.camera2.camera;

/** Stages of a video recording as the recorder reports them. */
public enum RecordStatus {
    PREPARE,
    START,
    RECORDING,
    FAILED
}
