package dispatch;

/** Settings of the shared background executor; reading one initialises it. */
public final class ConfigHolder {
    /** Number of worker threads of {@link TaskDispatcher#instance}. */
    public static final int value = Math.max(2, Runtime.getRuntime().availableProcessors());

    private ConfigHolder() {
    }
}
