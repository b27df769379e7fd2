/*
 * Marker interface that declares no methods and serves only as a type.
 */
package com.velronor.moudle.camera.view;

public interface CameraStateListener {

}
