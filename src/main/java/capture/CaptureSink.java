package capture;

/** Receiver of captured frames; target is the presenter the finished image is handed to. */
public final class CaptureSink {
    public final Object target;

    public CaptureSink(Object target) {
        this.target = target;
    }
}
