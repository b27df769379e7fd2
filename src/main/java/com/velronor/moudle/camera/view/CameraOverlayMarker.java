/*
 * Declares no members; implementing it only adds this marker type to a class.
 */
package com.velronor.moudle.camera.view;

public interface CameraOverlayMarker {
}
