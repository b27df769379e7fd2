package com.calvetec.camera2.camera;

/** Timelapse kind: a fixed-position timelapse or one while the gimbal moves. */
public enum TimeLapse {
    NORMAL,
    MOVING
}
