package com.velronor.visionsdk.core;

/** One hand gesture found in a frame; the vision library fills the list that VisionHandler passes to it. */
public class GestureResult {
}
