/*
 * Process-wide singleton that runs Runnables on the main looper. It owns one BackgroundDispatcher
 * and, on the first post, stores a main-looper Handler in it, so every later post reuses that
 * Handler.
 */
package app.threading;

import android.os.Looper;

import androidx.privacysandbox.ads.adservices.measurement.a_2;

import app.firebase.util.PermissionUtils;

/**
 * Dispatches work to the main thread.
 *
 * <p>Usage:
 * <pre>{@code
 * MainThreadDispatcher.getInstance().post(() -> {
 *     // runs on app main thread
 * });
 * }</pre>
 */
public final class MainThreadDispatcher extends PermissionUtils {

    public static final a_2 mainHandlerHolder = new a_2(1);
    public static volatile MainThreadDispatcher instance;

    public final BackgroundDispatcher dispatcher = new BackgroundDispatcher();

    @Override
    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /** Posts to the main thread through a lazily created handler. */
    @Override
    public final void post(Runnable r) {
        // Double-checked locking on the dispatcher's lock means concurrent first posts create only
        // one Handler; the volatile field makes the unlocked null check valid.
        BackgroundDispatcher target = dispatcher;
        if (target.mainHandler == null) {
            synchronized (target.lock) {
                if (target.mainHandler == null) {
                    target.mainHandler = BackgroundDispatcher.createHandler(Looper.getMainLooper());
                }
            }
        }
        target.mainHandler.post(r);
    }

    public static MainThreadDispatcher getInstance() {
        // The fast path skips locking once the instance is set; the volatile field keeps a
        // half-built instance from being seen.
        if (instance != null) return instance;
        synchronized (MainThreadDispatcher.class) {
            if (instance == null) instance = new MainThreadDispatcher();
            return instance;
        }
    }
}
