package app.media4;

/** Whether the camera is recording, shared by the camera screen and its controllers. */
public final class RecordStateManager {

    private static volatile RecordStateManager instance;

    private volatile boolean recording;

    private RecordStateManager() {
    }

    public static RecordStateManager getInstance() {
        if (instance == null) {
            synchronized (RecordStateManager.class) {
                if (instance == null) {
                    instance = new RecordStateManager();
                }
            }
        }
        return instance;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Back to not recording. */
    public void reset() {
        recording = false;
    }
}
