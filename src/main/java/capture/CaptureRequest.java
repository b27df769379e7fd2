package capture;

/** A pending still capture taken from the next processed preview frame. */
public final class CaptureRequest {
    public final int kind;

    public CaptureRequest(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "CaptureRequest(kind=" + kind + ")";
    }
}
