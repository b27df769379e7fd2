package com.velronor.visionsdk.core;

/**
 * One hand gesture found in a frame; the vision library fills the list that VisionHandler passes to it: its kind, as the
 * camera screen's handleGestureTarget reads it (2 the V / scissor, 3 the OK sign, 5 the open palm).
 */
public class GestureResult {
    public int id;
}
