/*
 * Read-only view of a finished task's state, result and exception.
 */
package app.task2;

public abstract class TaskResult {
    public abstract boolean isDone();
    public abstract Object getResult();
    public abstract boolean isCancelled();
    public abstract Exception getException();
}
