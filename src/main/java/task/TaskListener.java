package task;

import app.http2.HttpResult;

/**
 * Listener of one file transfer: told when it starts, on each progress update and when it is done
 * (with the resulting file).
 */
public abstract class TaskListener {
    public abstract void onStart();

    public abstract void onUpdate(HttpResult info);

    public abstract void onComplete(Object result, HttpResult config);
}
