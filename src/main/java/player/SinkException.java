package player;

/** Thrown by a {@link SampleSink} that cannot accept a format or sample. */
public class SinkException extends Exception {
    public SinkException(String message) {
        super(message);
    }

    public SinkException(String message, Throwable cause) {
        super(message, cause);
    }
}
