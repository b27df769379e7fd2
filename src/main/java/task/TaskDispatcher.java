package task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Background pool of the camera screen for saving captured pictures and running queued tasks. */
public final class TaskDispatcher {
    public static final int poolSize = Math.max(2, Runtime.getRuntime().availableProcessors() / 2);
    public static final ExecutorService executor = Executors.newFixedThreadPool(poolSize);
    public static final TaskDispatcher instance = new TaskDispatcher();

    private TaskDispatcher() {
    }

    public void addTask(Runnable task) {
        executor.execute(task);
    }
}
