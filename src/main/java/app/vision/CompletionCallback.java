package app.vision;

/** Listener of the vision helper, told the tracked object of a frame. */
public interface CompletionCallback {
    void onObjectTracked(com.velronor.visionsdk.core.TrackerInfo info);
}
