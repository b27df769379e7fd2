package app.task;

/** Executors of the task chain. */
public final class DefaultExecutors {
    /** Runs each command at once on the calling thread. */
    public static final MainThreadExecutor direct = new MainThreadExecutor(0);

    private DefaultExecutors() {
    }
}
