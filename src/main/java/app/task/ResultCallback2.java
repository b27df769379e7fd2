package app.task;

/**
 * Receives a task once it has a result to report.
 */
public interface ResultCallback2 {
    void onResult(ResultTask task);
}
