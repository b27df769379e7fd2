package record;

/** Whether the camera screen is recording, shared by the screen and its moment views. */
public final class RecordState {
    private static final RecordState INSTANCE = new RecordState();

    public volatile boolean isRecording;

    private RecordState() {
    }

    public static RecordState getInstance() {
        return INSTANCE;
    }
}
