package encoder;

/** Frame rate for the shared video encoder thread; the editor sets it before each start message. */
public final class EncoderState {
    public static int frameRate;

    private EncoderState() {
    }
}
