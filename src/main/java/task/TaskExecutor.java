package task;

import java.util.concurrent.Executor;

/** Runs camera file work (video saving) on the camera task pool. */
public final class TaskExecutor implements Executor {
    public static final TaskExecutor instance = new TaskExecutor();

    private TaskExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        TaskDispatcher.executor.execute(command);
    }
}
