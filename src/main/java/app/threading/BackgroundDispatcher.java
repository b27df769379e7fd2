/*
 * Owns a four-thread worker pool plus a main-thread Handler slot that callers fill lazily; the
 * lock and the volatile field support double-checked creation of that Handler, and createHandler
 * builds an asynchronous Handler when the platform allows it.
 */
package app.threading;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;


import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.firebase.util.PermissionUtils;

/**
 * Holds a lazily created main-thread handler and a background thread pool.
 */
public final class BackgroundDispatcher extends PermissionUtils {

    public final ExecutorService executor;
    public final Object lock = new Object();
    /**
     * Volatile so that a Handler published under the lock is seen fully built by threads that read
     * it without locking.
     */
    public volatile Handler mainHandler;

    public BackgroundDispatcher() {
        executor = Executors.newFixedThreadPool(4, new BackgroundThreadFactory());
    }

    /** @see Handler#createAsync(Looper) */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler.createAsync(looper);
        } else {
            // Below API 28 the three-argument constructor with async set to true is reached by
            // reflection; any reflective failure falls back to an ordinary synchronous Handler on
            // the same looper.
            try {
                return Handler.class.getDeclaredConstructor(
                        Looper.class, Handler.Callback.class, boolean.class
                ).newInstance(looper, null, Boolean.TRUE);
            } catch (IllegalAccessException e) {
                return new Handler(looper);
            } catch (InstantiationException e) {
                return new Handler(looper);
            } catch (NoSuchMethodException e) {
                return new Handler(looper);
            } catch (InvocationTargetException e) {
                return new Handler(looper);
            }
        }
    }
}
