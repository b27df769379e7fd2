/*
 * Connects a Task to a listener by posting work onto an executor, with classId deciding when to
 * post and what. Id 0 posts DispatchTask kind 29 only when the task is not done. Id 1 posts a
 * DispatchRunnable that counts down the listener's latch, only when the task is done. Id 2 (set by
 * the CompletionListener constructor), and any other id, always posts DispatchTask kind 28. Each
 * handler owns a fresh lock object, which DispatchRunnable synchronizes on.
 */
package app.task3;

import app.task.DispatchTask;
import app.task.MainThreadExecutor;
import app.task2.CompletionListener;

public final class TaskCompletionHandler {
    public final int classId;
    public final MainThreadExecutor executor;
    public final Object listener;
    public final Object lock;

    public TaskCompletionHandler(MainThreadExecutor mainThreadExecutor, EmojiInitializer emojiInitializer, int i) {
        this.classId = i;
        // Both branches build identical state; the id only matters later, in dispatch.
        switch (i) {
            case 1:
                this.lock = new Object();
                this.listener = emojiInitializer;
                this.executor = mainThreadExecutor;
                return;
            default:
                this.lock = new Object();
                this.listener = emojiInitializer;
                this.executor = mainThreadExecutor;
                return;
        }
    }

    public TaskCompletionHandler(MainThreadExecutor mainThreadExecutor, CompletionListener completionListener) {
        this.classId = 2;
        this.lock = new Object();
        this.listener = completionListener;
        this.executor = mainThreadExecutor;
    }

    public final void dispatch(Task task) {
        switch (this.classId) {
            case 0:
                if (!task.isDone()) {
                    DispatchTask dispatchTask = new DispatchTask(29, this, task);
                    this.executor.execute(dispatchTask);
                    return;
                }
                return;
            case 1:
                if (task.isDone()) {
                    this.executor.execute(new DispatchRunnable(0, this, task));
                    return;
                }
                return;
            default:
                DispatchTask dispatchTask2 = new DispatchTask(28, this, task);
                this.executor.execute(dispatchTask2);
                return;
        }
    }
}
