package monitor;

/** State watched by a StallMonitor: timedOut is set after five minutes without progress. */
public final class MonitorState {
    public boolean timedOut;
}
