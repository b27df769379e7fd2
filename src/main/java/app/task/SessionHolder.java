package app.task;

import java.util.concurrent.Executor;

/** Relays a task's cancellation to a callback on an executor; the callback is read and called under {@link #lock}. */
public final class SessionHolder {
    public final Object lock = new Object();
    public final Executor executor;
    public Object callback;

    public SessionHolder(Executor executor, SimpleCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }
}
