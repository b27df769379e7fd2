package com.velronor.moudle.camera.view;

/**
 * Marks the camera screen parts that a view may be handed as its listener; the views cast it back
 * to the screen class they need.
 */
public interface CameraControlListener {
}
