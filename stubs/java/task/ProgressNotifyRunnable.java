// Stub: stands in for OkServer's progress notification (com.lzy.okgo/okserver is not served).
package task;

import app.http2.HttpResult;

import java.io.File;

/** Hands the task's progress to its listeners: kind 0 an update, kind 1 the finished file as well. */
public final class ProgressNotifyRunnable implements Runnable {
    public final TransferTask task;
    public final HttpResult progress;
    public final int kind;
    public File file;

    public ProgressNotifyRunnable(TransferTask task, HttpResult progress, int kind) {
        this.task = task;
        this.progress = progress;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (TaskListener listener : task.listeners.values()) {
            listener.onUpdate(progress);
            if (kind == 1) listener.onComplete(file, progress);
        }
    }
}
