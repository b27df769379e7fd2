package app.vision;

/** Listener of the vision helper, told the persons found in a frame. */
public interface ActionCallback {
    void onPersonsDetected(java.util.List<?> persons);
}
