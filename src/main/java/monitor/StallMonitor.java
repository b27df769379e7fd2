package monitor;

/** Counts the time without progress of the state held by owner.target (a MonitorState). */
public final class StallMonitor {
    public final Owner owner;
    public long elapsedMs;

    public StallMonitor(MonitorState state) {
        this.owner = new Owner(state);
    }

    /** Holds the watched state. */
    public static final class Owner {
        public final Object target;

        public Owner(Object target) {
            this.target = target;
        }
    }
}
