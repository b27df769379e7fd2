package control;

/** Marks the camera screen part that the camera settings panels report the chosen setting to; the views keep it and hand it on. */
public interface CameraSettingsChooseListener {
}
