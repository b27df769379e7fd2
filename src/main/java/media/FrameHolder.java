package media;

/** Holds the last gimbal command frame built for the running countdown or zoom move. */
public final class FrameHolder {
    private static final FrameHolder INSTANCE = new FrameHolder();

    public volatile byte[] frame;

    private FrameHolder() {
    }

    public static FrameHolder get() {
        return INSTANCE;
    }
}
