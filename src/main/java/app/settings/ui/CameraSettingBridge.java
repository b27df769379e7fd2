package app.settings.ui;

/** The camera screen as the settings view reaches it (for camera-dependent rows such as white balance). */
public interface CameraSettingBridge {
}
