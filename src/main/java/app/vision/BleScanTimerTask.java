package app.vision;

/** Listener of the vision helper, told the tracked person of a frame. */
public interface BleScanTimerTask {
    void onPersonTracked(com.velronor.visionsdk.core.TrackerInfo info);
}
