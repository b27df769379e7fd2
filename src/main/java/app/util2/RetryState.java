package app.util2;

/**
 * Choice between a module's local and remote version: state is 0 when neither exists, -1 when the
 * local one is at least as new, 1 when the remote one should be loaded.
 */
public final class RetryState {
    public int retryCount;
    public int maxRetries;
    public int state;
}
