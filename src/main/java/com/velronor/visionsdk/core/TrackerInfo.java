package com.velronor.visionsdk.core;

import androidx.annotation.NonNull;

/**
 * One tracked target: its box as fractions of the frame (x1, y1 top-left, x2, y2 bottom-right) and
 * its status (0 selected, 1 tracking).
 */
public class TrackerInfo {
    public float x1;
    public float y1;
    public float x2;
    public float y2;
    public int status;

    @NonNull
    @Override
    public String toString() {
        return "TrackerInfo{(" + x1 + ", " + y1 + ") - (" + x2 + ", " + y2 + "), status=" + status + "}";
    }
}
