package app.camera.control;

/** Marks the camera screen part that the microphone settings report to; the views keep it and hand it on. */
public interface MicSettingsChooseListener {
}
