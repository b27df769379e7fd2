package tracking;

/** Which vision features the camera preview feeds: face detection, person/object tracking, gestures. */
public final class WorkState {
    public boolean openFaceDetect;
    public boolean openPersonTrack;
    public boolean openObjectTracker;
    /** Gestures are checked at the short interval instead of the normal one. */
    public boolean fastGesture;
    /** Object tracking, person or gesture detection run on the preview frames. */
    public boolean openDetect;

    public boolean isDetectOpen() {
        return openDetect;
    }
}
