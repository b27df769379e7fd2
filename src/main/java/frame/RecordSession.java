package frame;

/** The record start frame last built for the gimbal, kept until it is sent. */
public final class RecordSession {
    private static final RecordSession INSTANCE = new RecordSession();

    public byte[] frameData;

    private RecordSession() {
    }

    public static RecordSession getInstance() {
        return INSTANCE;
    }
}
