/*
 * An eagerly created singleton holding one MainThreadExecutor built with argument 2, plus pool
 * sizes derived from the processor count. With 4 processors, CORE_POOL_SIZE is 5 and MAX_POOL_SIZE
 * is 5 + 4 = 9.
 */
package app.task3;

import app.task.MainThreadExecutor;

public final class ThreadPools {
    public static final int CORE_POOL_SIZE;
    public static final ThreadPools INSTANCE;
    public static final int MAX_POOL_SIZE;
    public final MainThreadExecutor executor;

    static {
        ThreadPools threadPools = new ThreadPools();
        INSTANCE = threadPools;
        int availableProcessors = Runtime.getRuntime().availableProcessors() + 1;
        CORE_POOL_SIZE = availableProcessors;
        MAX_POOL_SIZE = availableProcessors + (availableProcessors - 1);
    }

    public ThreadPools() {
        MainThreadExecutor mainThreadExecutor = new MainThreadExecutor(2);
        this.executor = mainThreadExecutor;
    }
}
