package app.camera.control;

/**
 * Marks the camera screen part that the smart moment status layouts report to; the layouts hand
 * it on to the screen.
 */
public interface StatusListener {
}
