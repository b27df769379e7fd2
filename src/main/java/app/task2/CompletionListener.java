/*
 * Callback that receives a task's result once the task finishes.
 */
package app.task2;

public interface CompletionListener {
    void onComplete(TaskResult result);
}
