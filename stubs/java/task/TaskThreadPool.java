// Stub: stands in for OkServer's download thread pool (com.lzy.okgo/okserver is not served).
package task;

import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs queued downloads, higher priority first, on corePoolSize threads (fixed at first use). */
public final class TaskThreadPool implements Executor {
    public int corePoolSize = 3;
    private ThreadPoolExecutor executor;

    @Override
    public synchronized void execute(Runnable command) {
        if (executor == null) {
            executor = new ThreadPoolExecutor(corePoolSize, corePoolSize, 60L, TimeUnit.SECONDS,
                    new PriorityBlockingQueue<>(), r -> {
                        Thread thread = new Thread(r, "download");
                        thread.setDaemon(true);
                        return thread;
                    });
        }
        executor.execute(command);
    }
}
