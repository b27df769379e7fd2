package com.velronor.moudle.camera.view;

/** Marks the camera screen part that the camera views hand events to; the views cast it back. */
public interface CameraBottomViewListener {
}
