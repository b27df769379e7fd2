package com.calvetec.camera2.bean;

/** What gesture tracking does, in the order the tracking setting lists it. */
public enum TrackType {
    TRACK_AND_CAPTURE,
    CAPTURE_ONLY,
    TRACK_ONLY
}
