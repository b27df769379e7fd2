package logsync;

/** Class whose monitor serialises log and settings sync steps. */
public final class LogLock {
    private LogLock() {
    }
}
