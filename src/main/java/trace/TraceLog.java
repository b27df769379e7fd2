package trace;

/** Class whose monitor serialises trace logging of the video views. */
public final class TraceLog {
    private TraceLog() {
    }
}
