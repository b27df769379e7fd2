package capture;

/** Process-wide flag telling whether a picture is being taken right now. */
public final class CaptureState {
    private static final CaptureState INSTANCE = new CaptureState();

    public volatile boolean isTaking;

    private CaptureState() {
    }

    public static CaptureState getInstance() {
        return INSTANCE;
    }
}
