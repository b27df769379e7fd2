// Stub: stands in for a class of the Xiaomi MiPush SDK (no public coordinates, not served); plain stand-in, the push service is not present.
// Job scheduler: runs delayed jobs by id on a background thread.
package com.xiaomi.push;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class af_2 {
    private static af_2 instance;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final Map<String, ScheduledFuture<?>> jobs = new HashMap<>();

    private af_2() {
    }

    public static synchronized af_2 a(Context context) {
        if (instance == null) {
            instance = new af_2();
        }
        return instance;
    }

    /** Cancels the pending job with this id. */
    public synchronized void a(String id) {
        ScheduledFuture<?> future = jobs.remove(id);
        if (future != null) {
            future.cancel(false);
        }
    }

    /** Runs the job once after delaySeconds, unless a job with its id is already pending. */
    public synchronized boolean b(a_2 job, int delaySeconds) {
        String id = job.a();
        ScheduledFuture<?> pending = jobs.get(id);
        if (pending != null && !pending.isDone()) {
            return false;
        }
        jobs.put(id, executor.schedule(job, Math.max(0, delaySeconds), TimeUnit.SECONDS));
        return true;
    }

    /** A job with an id. */
    public abstract static class a_2 implements Runnable {
        public abstract String a();
    }
}
