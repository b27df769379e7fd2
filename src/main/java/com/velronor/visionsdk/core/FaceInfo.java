package com.velronor.visionsdk.core;

/** One face found in a frame; the vision library fills the list that VisionHandler passes to it. */
public class FaceInfo {
}
