package com.velronor.visionsdk.core;

/**
 * One face found in a frame; the vision library fills the list that VisionHandler passes to it: its box as fractions
 * of the frame (x1, y1 top-left, x2, y2 bottom-right), as a TrackerInfo holds a target's.
 */
public class FaceInfo {
    public float x1;
    public float y1;
    public float x2;
    public float y2;
}
