package app.vision;

/** Listener of the vision helper, told the faces found in a frame. */
public interface CutoutHelper {
    void onFacesDetected(java.util.List<?> faces);
}
