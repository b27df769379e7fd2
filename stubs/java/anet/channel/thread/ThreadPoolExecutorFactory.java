// Stub: stands in for a class of the anet network SDK under the push SDK (no public coordinates, not served); plain stand-in.
// Background executors.
package anet.channel.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ThreadPoolExecutorFactory {
    private static final ExecutorService COOKIE_MONITOR = Executors.newSingleThreadExecutor();

    private ThreadPoolExecutorFactory() {
    }

    /** Runs a cookie-monitor task on its own background thread, in order. */
    public static Future<?> submitCookieMonitor(Runnable task) {
        return COOKIE_MONITOR.submit(task);
    }
}
