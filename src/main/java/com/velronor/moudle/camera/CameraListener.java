/*
 * Empty marker interface. HitchcockController holds one and casts it to CameraCallbackHandler2
 * when stopping.
 */
package com.velronor.moudle.camera;

public interface CameraListener {
}
