/*
 * Shared pool for background work, paired with the main-thread executor taken from ThreadPools.
 */
package app.task2;

import app.task.MainThreadExecutor;
import app.task3.ThreadPools;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

    public static final TaskExecutor instance = new TaskExecutor();

    public final ThreadPoolExecutor executor;

    public final MainThreadExecutor dispatcher;

    public TaskExecutor() {
        ThreadPools pools = ThreadPools.INSTANCE;
        TimeUnit unit = TimeUnit.SECONDS;
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        int corePoolSize = ThreadPools.CORE_POOL_SIZE;
        int maximumPoolSize = ThreadPools.MAX_POOL_SIZE;
        // The work queue is unbounded, so tasks beyond CORE_POOL_SIZE wait in the queue.
        // ThreadPoolExecutor adds threads up to MAX_POOL_SIZE only when the queue refuses a task.
        ThreadPoolExecutor exec = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, 1L, unit, workQueue);
        // With a keep-alive of one second, idle threads exit, core threads included.
        exec.allowCoreThreadTimeOut(true);
        executor = exec;
        dispatcher = ThreadPools.INSTANCE.executor;
    }
}
