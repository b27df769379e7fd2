/*
 * Producer side of a Task: it completes the task once, with either a result or an exception.
 */
package app.task2;

import app.task3.Task;

public final class Completer {

    public final Task task = new Task();

    public void complete(Object value) {
        synchronized (task.lock) {
            // Only the first complete or fail call takes effect; later calls are ignored. Waiting
            // threads are woken and listeners are notified while the lock is still held.
            if (!task.completed) {
                task.completed = true;
                task.result = value;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }

    public void fail(Exception err) {
        synchronized (task.lock) {
            if (!task.completed) {
                task.completed = true;
                task.exception = err;
                task.lock.notifyAll();
                task.notifyListeners();
            }
        }
    }
}
