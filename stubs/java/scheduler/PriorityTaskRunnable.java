// Stub: stands in for OkServer's PriorityRunnable (com.lzy.okgo/okserver is not served).
package scheduler;

/** A queued task; a higher priority runs first. */
public final class PriorityTaskRunnable implements Runnable, Comparable<PriorityTaskRunnable> {
    public final int priority;
    public final Runnable task;

    public PriorityTaskRunnable(int priority, Runnable task) {
        this.priority = priority;
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }

    @Override
    public int compareTo(PriorityTaskRunnable other) {
        return Integer.compare(other.priority, priority);
    }
}
