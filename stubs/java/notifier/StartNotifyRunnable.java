// Stub: stands in for OkServer's start notification (com.lzy.okgo/okserver is not served).
package notifier;

import app.http2.HttpResult;
import task.TaskListener;
import task.TransferTask;

/** Tells every listener of the task that it started. */
public final class StartNotifyRunnable implements Runnable {
    public final TransferTask task;
    public final HttpResult progress;

    public StartNotifyRunnable(TransferTask task, HttpResult progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run() {
        for (TaskListener listener : task.listeners.values()) {
            listener.onStart();
        }
    }
}
