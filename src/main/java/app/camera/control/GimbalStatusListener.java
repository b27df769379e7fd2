package app.camera.control;

/** Marks the camera screen part that the gimbal settings views report gimbal status to; the views keep it and hand it on. */
public interface GimbalStatusListener {
}
