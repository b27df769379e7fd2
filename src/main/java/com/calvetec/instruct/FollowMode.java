package com.calvetec.instruct;

/** Axis of a follow-speed slider. */
public enum FollowMode {
    TILT,
    ROLL,
    PAN
}
