package app.camera.state;

/** Told, after the camera has switched back to the pattern, that the user chose to shoot again from the moment play dialog. */
public interface RephotographListener {
    void onRephotograph();
}
