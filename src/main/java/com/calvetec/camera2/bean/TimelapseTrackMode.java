package com.calvetec.camera2.bean;

/** Path of the gimbal during a timelapse: fixed, a pan either way, or custom points. */
public enum TimelapseTrackMode {
    FIXED,
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
    CUSTOM
}
