package app.vision;

/** Listener of the vision helper, told the hand gestures found in a frame. */
public interface DataQueue {
    void onGesturesDetected(java.util.List<?> gestures);
}
