/*
 * A single-result task whose completed flag, result, exception and listener list are all guarded
 * by one lock object. Handlers registered before completion wait in a list and are run in a single
 * pass by notifyListeners. A handler added once completed is set is dispatched immediately on the
 * caller's thread. isDone means completed with no exception, while isCancelled just reports the
 * completed flag.
 */
package app.task3;

import java.util.ArrayList;
import java.util.Iterator;

import app.task2.TaskResult;

public final class Task extends TaskResult {
    public boolean completed;
    public Exception exception;
    public ArrayList listeners = new ArrayList<>();
    public final Object lock = new Object();
    public Object result;

    @Override // app.task2.TaskResult
    public final Object getResult() {
        Object value;
        synchronized (this.lock) {
            if (this.exception != null) {
                // A stored exception takes precedence over any result: the caller gets it wrapped
                // in a RuntimeException.
                throw new RuntimeException(this.exception);
            }
            value = this.result;
        }
        return value;
    }

    @Override // app.task2.TaskResult
    public final boolean isDone() {
        boolean successful;
        synchronized (this.lock) {
            successful = this.completed && this.exception == null;
        }
        return successful;
    }

    public final void addOnCompleteListener(TaskCompletionHandler taskCompletionHandler) {
        boolean cancelled;
        synchronized (this.lock) {
            cancelled = isCancelled();
            if (!cancelled) {
                this.listeners.add(taskCompletionHandler);
            }
        }
        // Dispatch happens after the synchronized block, so the handler does not run while this
        // task's lock is held.
        if (cancelled) {
            taskCompletionHandler.dispatch(this);
        }
    }

    public final void notifyListeners() {
        synchronized (this.lock) {
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                TaskCompletionHandler taskCompletionHandler = (TaskCompletionHandler) it.next();
                try {
                    taskCompletionHandler.dispatch(this);
                } catch (RuntimeException e) {
                    // A runtime exception propagates unchanged and ends the loop, so later
                    // handlers are not dispatched and the list is not cleared.
                    throw e;
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
            }
            // The list is discarded after one pass. Later registrations rely on completed being
            // set, so they dispatch directly instead of touching the list.
            this.listeners = null;
        }
    }

    @Override // app.task2.TaskResult
    public final Exception getException() {
        Exception exc;
        synchronized (this.lock) {
            exc = this.exception;
        }
        return exc;
    }

    @Override // app.task2.TaskResult
    public final boolean isCancelled() {
        boolean cancelled;
        synchronized (this.lock) {
            cancelled = this.completed;
        }
        return cancelled;
    }
}
